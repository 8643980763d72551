/*
 * Loads a Clojure namespace when this class is initialized. The static block resolves two vars,
 * pushes namespace and class loader thread bindings, runs load, and pops those bindings afterward.
 * load switches into the namespace with in-ns and invokes the loading function object. Unless the
 * namespace symbol equals clojure.core, it also runs fn__11301 in an STM transaction. Last, it
 * attaches the metadata map to the -mkState var and binds that var's root to a new function
 * object, rethrowing any failure unchecked.
 */
package org.apache.storm.cluster_state;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class zookeeper_state_factory__init {
    /**
     *  const声明区域
     * */
    public static Var const__0;
    public static AFn const__1 = Symbol.intern(null,"org.apache.storm.cluster-state.zookeeper-state-factory");
    public static AFn const__2 = Symbol.intern(null,"clojure.core");
    public static Var const__3;
    public static Keyword const__4 = RT.keyword(null, "arglists");
    public static Object const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null,"this"), Symbol.intern(null,"conf"), Symbol.intern(null,"auth-conf"), Symbol.intern(null,"acls"), Symbol.intern(null,"context"))}));
    public static Keyword const__6 = RT.keyword(null, "line");
    public static Object const__7 = 27;
    public static Keyword const__8 = RT.keyword(null, "column");
    public static Object const__9 = 1;
    public static Keyword const__10 = RT.keyword(null, "file");

    public static AFn const__11 = (AFn)RT.map(const__4, const__5, const__6, const__7, const__8, const__9, const__10, "org/apache/storm/cluster_state/zookeeper_state_factory.clj");

    /**
     * 静态代码块区域
     * */
    static{
        // The vars must be resolved first, because load reads const__0 and const__3 and would hit
        // null fields otherwise.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.cluster_state.zookeeper_state_factory__init").getClassLoader());
        try {
            load();
        }finally{
            // Runs even when load throws, so the bindings pushed above do not stay on this thread.
            Var.popThreadBindings();
        }

    }

    public static void load(){
        try{
            // (in-ns 'org.apache.storm.cluster-state.zookeeper-state-factory)
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            new zookeeper_state_factory$loading__5340__auto____11299().invoke();
            // Symbols compare by namespace and name, so the transaction is skipped only for the
            // clojure.core namespace itself.
            if(!(const__1.equals(const__2))){
                LockingTransaction.runInTransaction((Callable)new zookeeper_state_factory$fn__11301());
            }

            Var var = const__3;
            var.setMeta((IPersistentMap)const__11);
            var.bindRoot(new zookeeper_state_factory$_mkState());
        }catch(Throwable t){
            // sneakyThrow rethrows the original Throwable unwrapped, so checked exceptions escape
            // without a throws clause.
            throw Util.sneakyThrow(t);
        }
    }

    public static void __init0(){
        const__0 = RT.var("clojure.core", "in-ns");
        const__3 = RT.var("org.apache.storm.cluster-state.zookeeper-state-factory", "-mkState");

    }

}
