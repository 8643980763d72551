/*
 * Loads a Clojure namespace during class initialization: resolve the in-ns and -main vars, push
 * namespace and loader bindings, call load, then pop the bindings whether or not load succeeded.
 * load enters the namespace and runs its loading function object. It runs fn__11288 in a
 * transaction unless the namespace symbol is clojure.core. It then gives -main its metadata and a
 * new function object as its root value.
 */
package org.apache.storm.command;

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

public class activate__init {
    /**
     *  const声明区域
     * */
    public static Var const__0;
    public static AFn const__1 = Symbol.intern(null,"org.apache.storm.command.activate");
    public static AFn const__2 = Symbol.intern(null,"clojure.core");
    public static Var const__3;
    public static Keyword const__4 = RT.keyword(null, "arglists");
    /**
     * A single argument vector, so -main is described as taking exactly one parameter, name.
     */
    public static Object const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null,"name"))}));
    public static Keyword const__6 = RT.keyword(null, "line");
    public static Object const__7 = 20;
    public static Keyword const__8 = RT.keyword(null, "column");
    public static Object const__9 = 1;
    public static Keyword const__10 = RT.keyword(null, "file");

    public static AFn const__11 = (AFn)RT.map(const__4, const__5, const__6, const__7, const__8, const__9, const__10, "org/apache/storm/command/activate.clj");

    /**
     * 静态代码块区域
     * */
    static{
        // Fills const__0 and const__3, which static initializers leave null, before load
        // dereferences them.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.activate__init").getClassLoader());
        try {
            load();
        }finally{
            // Undoes pushNSandLoader in every case, so a failed load still restores the previous
            // namespace binding.
            Var.popThreadBindings();
        }

    }

    public static void load(){
        try{
            // (in-ns 'org.apache.storm.command.activate)
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            new activate$loading__5340__auto____11286().invoke();
            if(!(const__1.equals(const__2))){
                LockingTransaction.runInTransaction((Callable)new activate$fn__11288());
            }

            Var var = const__3;
            var.setMeta((IPersistentMap)const__11);
            // Binding happens after setMeta, so the var already carries its metadata when its root
            // value is set.
            var.bindRoot(new activate$_main());
        }catch(Throwable t){
            throw Util.sneakyThrow(t);
        }
    }

    public static void __init0(){
        const__0 = RT.var("clojure.core", "in-ns");
        const__3 = RT.var("org.apache.storm.command.activate", "-main");

    }

}
