/*
 * Loads the Clojure namespace org.apache.storm.command.dev-zookeeper during class initialisation.
 * Constants come first, then namespace and loader bindings are pushed around a call to load. load
 * enters the namespace, runs its loading function and a transaction, and binds -main, which takes
 * a variable argument list.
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
import clojure.lang.Var;

import java.util.Arrays;

public class dev_zookeeper__init {
   public static Var const__0;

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

   static {
      __init0();
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.dev_zookeeper__init").getClassLoader());

      try {
         // load must run while the bindings are pushed: in-ns sets *ns* with set!, which works
         // only while *ns* has a thread binding.
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   @SuppressWarnings("all")
   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new org.apache.storm.command.dev_zookeeper$loading__5340__auto____11383())).invoke();
         if(!(const__1.equals(const__2))) {
            // The function runs inside LockingTransaction.runInTransaction, so its work happens as
            // one Clojure STM transaction, which may be retried.
            LockingTransaction.runInTransaction(new org.apache.storm.command.dev_zookeeper$fn__11385());
         }

         Var mainVar = const__3;
         mainVar.setMeta((IPersistentMap)const__11);
         ((Var)mainVar).bindRoot(new org.apache.storm.command.dev_zookeeper$_main());
      } catch (Throwable t) {
         throw rethrow(t);
      }

   }

   public static void __init0() {
      const__0 = RT.var("clojure.core", "in-ns");
      const__1 = Symbol.intern(null, "org.apache.storm.command.dev-zookeeper");
      const__2 = Symbol.intern(null, "clojure.core");
      const__3 = RT.var("org.apache.storm.command.dev-zookeeper", "-main");
      const__4 = RT.keyword(null, "arglists");
      // The arglist [& args] records -main as taking any number of arguments, collected into args.
      const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})}));
      const__6 = RT.keyword(null, "line");
      const__7 = Integer.valueOf(20);
      const__8 = RT.keyword(null, "column");
      const__9 = Integer.valueOf(1);
      const__10 = RT.keyword(null, "file");
      // This map carries the four keys :arglists, :line, :column and :file, given as alternating
      // key and value entries for RT.map.
      const__11 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})})), RT.keyword(null, "line"), const__7, RT.keyword(null, "column"), const__9, RT.keyword(null, "file"), "org/apache/storm/command/dev_zookeeper.clj"});
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
