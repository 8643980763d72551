/*
 * Registers the Clojure namespace org.apache.storm.pacemaker.pacemaker-state-factory when the
 * class is initialized, and defines four vars in it: makeClient, makeZKState, max-retries and
 * -mkState. The static block fills the const fields through __init0, pushes thread bindings for
 * namespace and class loader, runs load, then pops those bindings. load switches into the
 * namespace, runs its loading step and a transactional step, then gives each var a metadata map
 * and a root value. The const fields are written by __init0 and read by load, so that order must
 * hold.
 */
package org.apache.storm.pacemaker;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class pacemaker_state_factory__init {
    /**
     * The clojure.core/in-ns var; load calls its root function to make this namespace current.
     */
    public static Var const__0;
    /**
     * Symbol naming this namespace; load passes it to in-ns and compares it with the clojure.core
     * symbol.
     */
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static Keyword const__4;
    public static Object const__5;
    public static Keyword const__6;
    public static Object const__7;
    public static Keyword const__8;
    public static Object const__9;
    public static Keyword const__10;
    public static AFn const__11;
    public static Var const__12;
    public static Object const__13;
    public static Object const__14;
    public static AFn const__15;
    public static Var const__16;
    public static Object const__17;
    public static AFn const__18;
    public static Object const__19;
    public static Var const__20;
    public static Object const__21;
    public static Object const__22;
    public static AFn const__23;

    static {
        // Must run first: load dereferences the const fields, which stay null until __init0
        // assigns them.
        __init0();
        // Pushes thread bindings for the current namespace and the class loader, taken from this
        // class's own loader; the finally below pops them even when load throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.pacemaker.pacemaker_state_factory__init").getClassLoader());
        try {
            load();
        }
        finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new pacemaker_state_factory$loading__5340__auto____11297()).invoke();
            // The transactional step is skipped only when the namespace is clojure.core itself;
            // const__1 names a different namespace, so here it runs.
            if (!((Symbol)(const__1)).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable)(new pacemaker_state_factory$fn__11328()));
            }
            // Each var gets its metadata map, with arglists and source file and position, before
            // its root is bound.
            const__3.setMeta((IPersistentMap)const__11);
            const__3.bindRoot((new pacemaker_state_factory$makeClient()));
            const__12.setMeta((IPersistentMap)const__15);
            const__12.bindRoot((new pacemaker_state_factory$makeZKState()));
            const__16.setMeta((IPersistentMap)const__18);
            // max-retries is bound straight to the long 10, not to a function object.
            const__16.bindRoot(const__19);
            const__20.setMeta((IPersistentMap)const__23);
            const__20.bindRoot((new pacemaker_state_factory$_mkState()));
        } catch (Throwable undeclared$) {
            // Any failure, checked or not, leaves load unchanged and unwrapped, so class
            // initialization fails with the original throwable as its cause.
            throw rethrow$(undeclared$);
        }
    }

    public pacemaker_state_factory__init() {
    }

    public static void __init0() {
        // RT.var interns each var in its namespace, so load can later set metadata and roots on
        // the same Var objects.
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "org.apache.storm.pacemaker.pacemaker-state-factory");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("org.apache.storm.pacemaker.pacemaker-state-factory", "makeClient");
        const__4 = RT.keyword(null, "arglists");
        const__5 = PersistentList.create(Arrays.asList(RT.vector((new Object[]{Symbol.intern(null, "conf")}))));
        const__6 = RT.keyword(null, "line");
        const__7 = Integer.valueOf(35);
        const__8 = RT.keyword(null, "column");
        const__9 = Integer.valueOf(1);
        const__10 = RT.keyword(null, "file");
        // Metadata for makeClient: a single arity taking conf.
        const__11 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "conf")))), RT.keyword(null, "line"), Integer.valueOf(35), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/pacemaker/pacemaker_state_factory.clj"});
        const__12 = RT.var("org.apache.storm.pacemaker.pacemaker-state-factory", "makeZKState");
        const__13 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "conf"), Symbol.intern(null, "auth-conf"), Symbol.intern(null, "acls"), Symbol.intern(null, "context"))));
        const__14 = Integer.valueOf(38);
        const__15 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "conf"), Symbol.intern(null, "auth-conf"), Symbol.intern(null, "acls"), Symbol.intern(null, "context")))), RT.keyword(null, "line"), Integer.valueOf(38), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/pacemaker/pacemaker_state_factory.clj"});
        const__16 = RT.var("org.apache.storm.pacemaker.pacemaker-state-factory", "max-retries");
        const__17 = Integer.valueOf(41);
        // The max-retries map has no arglists entry, since the var holds a plain value.
        const__18 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), Integer.valueOf(41), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/pacemaker/pacemaker_state_factory.clj"});
        const__19 = Long.valueOf(10L);
        const__20 = RT.var("org.apache.storm.pacemaker.pacemaker-state-factory", "-mkState");
        const__21 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "conf"), Symbol.intern(null, "auth-conf"), Symbol.intern(null, "acls"), Symbol.intern(null, "context"))));
        const__22 = Integer.valueOf(43);
        // -mkState takes this ahead of the same four arguments that makeZKState takes.
        const__23 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "conf"), Symbol.intern(null, "auth-conf"), Symbol.intern(null, "acls"), Symbol.intern(null, "context")))), RT.keyword(null, "line"), Integer.valueOf(43), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/pacemaker/pacemaker_state_factory.clj"});
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
