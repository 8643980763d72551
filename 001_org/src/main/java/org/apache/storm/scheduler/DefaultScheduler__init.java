/*
 * Registers the Clojure namespace org.apache.storm.scheduler.DefaultScheduler when the class is
 * initialized, and defines five vars in it: bad-slots, slots-can-reassign, -prepare,
 * default-schedule and -schedule. __init0 first resolves the vars and builds their metadata maps
 * into the static const fields. The static block then pushes namespace and class-loader thread
 * bindings, calls load and pops the bindings in a finally, so they are removed even on failure.
 * load switches into the namespace, runs its loading step and, for any namespace other than
 * clojure.core, a step inside an STM transaction, then sets each var's metadata and binds its root
 * to a new function instance. Every var is set up in the same two steps, metadata before root.
 */
package org.apache.storm.scheduler;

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

public class DefaultScheduler__init {
    /**
     * The clojure.core/in-ns var, whose root function load calls to make this namespace current.
     */
    public static Var const__0;
    /**
     * Symbol naming this namespace; used both as the in-ns argument and in the check against
     * clojure.core.
     */
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static Keyword const__4;
    public static Keyword const__5;
    public static Object const__6;
    public static Keyword const__7;
    public static Object const__8;
    public static Keyword const__9;
    public static Object const__10;
    public static Keyword const__11;
    public static AFn const__12;
    public static Var const__13;
    public static Object const__14;
    public static Object const__15;
    public static AFn const__16;
    public static Var const__17;
    public static Object const__18;
    public static Object const__19;
    public static AFn const__20;
    public static Var const__21;
    public static Object const__22;
    public static Object const__23;
    public static AFn const__24;
    public static Var const__25;
    public static Object const__26;
    public static Object const__27;
    public static AFn const__28;

    static {
        // Has to precede load, because every const field load reads is null until __init0 assigns
        // it.
        __init0();
        // The class loader comes from this class itself, looked up by its own name; the matching
        // pop is in the finally below.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.scheduler.DefaultScheduler__init").getClassLoader());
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
            ((IFn) new DefaultScheduler$loading__5340__auto____4028()).invoke();
            // Comparing against the clojure.core symbol keeps the transactional step from running
            // for the core namespace; const__1 is a different symbol, so it runs here.
            if (!((Symbol)(const__1)).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable)(new DefaultScheduler$fn__4149()));
            }
            // bad-slots carries :private true in its metadata map, so code in other namespaces
            // cannot refer to it by name.
            const__3.setMeta((IPersistentMap)const__12);
            const__3.bindRoot((new DefaultScheduler$bad_slots()));
            const__13.setMeta((IPersistentMap)const__16);
            const__13.bindRoot((new DefaultScheduler$slots_can_reassign()));
            const__17.setMeta((IPersistentMap)const__20);
            const__17.bindRoot((new DefaultScheduler$_prepare()));
            const__21.setMeta((IPersistentMap)const__24);
            const__21.bindRoot((new DefaultScheduler$default_schedule()));
            const__25.setMeta((IPersistentMap)const__28);
            // -schedule is the last var bound; if any earlier step throws, it and the vars after
            // the failing step keep no root set by this load.
            const__25.bindRoot((new DefaultScheduler$_schedule()));
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked throwables leave load unwrapped, so initialization fails with
            // the original cause.
            throw rethrow$(undeclared$);
        }
    }

    public DefaultScheduler__init() {
    }

    public static void __init0() {
        // RT.var interns each var in the named namespace, so the Var objects load sets up are the
        // ones this namespace holds.
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "org.apache.storm.scheduler.DefaultScheduler");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("org.apache.storm.scheduler.DefaultScheduler", "bad-slots");
        const__4 = RT.keyword(null, "private");
        const__5 = RT.keyword(null, "arglists");
        const__6 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "existing-slots"), Symbol.intern(null, "num-executors"), Symbol.intern(null, "num-workers"))));
        const__7 = RT.keyword(null, "line");
        const__8 = Integer.valueOf(25);
        const__9 = RT.keyword(null, "column");
        const__10 = Integer.valueOf(1);
        const__11 = RT.keyword(null, "file");
        // Metadata for bad-slots: private, one arity taking existing-slots, num-executors and
        // num-workers, plus source file and position.
        const__12 = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "existing-slots"), Symbol.intern(null, "num-executors"), Symbol.intern(null, "num-workers")))), RT.keyword(null, "line"), Integer.valueOf(25), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/scheduler/DefaultScheduler.clj"});
        const__13 = RT.var("org.apache.storm.scheduler.DefaultScheduler", "slots-can-reassign");
        // The cluster argument symbol carries a :tag of Cluster, a type hint stored in the
        // arglists metadata.
        const__14 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "cluster").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Cluster")})), Symbol.intern(null, "slots"))));
        const__15 = Integer.valueOf(42);
        const__16 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "cluster").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Cluster")})), Symbol.intern(null, "slots")))), RT.keyword(null, "line"), Integer.valueOf(42), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/scheduler/DefaultScheduler.clj"});
        const__17 = RT.var("org.apache.storm.scheduler.DefaultScheduler", "-prepare");
        const__18 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "conf"))));
        const__19 = Integer.valueOf(51);
        const__20 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "conf")))), RT.keyword(null, "line"), Integer.valueOf(51), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/scheduler/DefaultScheduler.clj"});
        const__21 = RT.var("org.apache.storm.scheduler.DefaultScheduler", "default-schedule");
        // default-schedule takes topologies tagged Topologies and cluster tagged Cluster.
        const__22 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "topologies").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Topologies")})), Symbol.intern(null, "cluster").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Cluster")})))));
        const__23 = Integer.valueOf(54);
        const__24 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "topologies").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Topologies")})), Symbol.intern(null, "cluster").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Cluster")}))))), RT.keyword(null, "line"), Integer.valueOf(54), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/scheduler/DefaultScheduler.clj"});
        const__25 = RT.var("org.apache.storm.scheduler.DefaultScheduler", "-schedule");
        // -schedule takes this ahead of the same two tagged arguments as default-schedule, and
        // -prepare takes this and conf.
        const__26 = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "topologies").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Topologies")})), Symbol.intern(null, "cluster").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Cluster")})))));
        const__27 = Integer.valueOf(76);
        const__28 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "topologies").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Topologies")})), Symbol.intern(null, "cluster").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Cluster")}))))), RT.keyword(null, "line"), Integer.valueOf(76), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "org/apache/storm/scheduler/DefaultScheduler.clj"});
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
