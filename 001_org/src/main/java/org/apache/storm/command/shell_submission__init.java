/*
 * Loads the Clojure namespace org.apache.storm.command.shell-submission and defines its -main var
 * when this class is initialized. The static block fills the constant fields through __init0,
 * pushes a namespace and class-loader binding, then runs load, popping that binding in finally
 * whatever load does. load enters the namespace with in-ns, runs the loading function, runs a
 * transaction unless the namespace is clojure.core, and then gives -main its metadata and its root
 * function.
 */
package org.apache.storm.command;

import clojure.lang.AFn;
import clojure.lang.Compiler;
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

public class shell_submission__init {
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

   /**
    * Must run before load, since load reads these fields; a null const__0 would fail at
    * getRawRoot.
    */
   public static void __init0() {
      const__0 = RT.var("clojure.core", "in-ns");
      const__1 = Symbol.intern(null, "org.apache.storm.command.shell-submission");
      const__2 = Symbol.intern(null, "clojure.core");
      const__3 = RT.var("org.apache.storm.command.shell-submission", "-main");
      const__4 = RT.keyword(null, "arglists");
      // The one arglist for -main is a String-tagged tmpjarpath followed by rest args.
      const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "tmpjarpath").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), Symbol.intern(null, "&"), Symbol.intern(null, "args"))}));
      const__6 = RT.keyword(null, "line");
      const__7 = 23;
      const__8 = RT.keyword(null, "column");
      const__9 = 1;
      const__10 = RT.keyword(null, "file");
      // The same arglists, position and file entries again, built as one map; this map, not the
      // separate keyword fields, is what load attaches to the var.
      const__11 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "tmpjarpath").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), RT.keyword(null, "line"), 23, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "org/apache/storm/command/shell_submission.clj"});
   }

   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new shell_submission$loading__5340__auto____10553())).invoke();
         // Symbols compare by name, so the transaction is skipped only when the namespace being
         // loaded is clojure.core itself.
         if (!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction((Callable)(new shell_submission$fn__10555()));
         }

         Var mainVar = const__3;
         // Metadata goes on first, so the arglists are already present when the root is bound.
         mainVar.setMeta((IPersistentMap)const__11);
         mainVar.bindRoot(new shell_submission$_main());
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   static {
      __init0();
      Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.shell_submission__init").getClassLoader());

      try {
         load();
      } finally {
         // Balances the push made just before the try, so the bindings are released even when load
         // throws.
         Var.popThreadBindings();
      }

   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable, checked or not, propagates unchanged;
      // the RuntimeException return type only lets callers write throw rethrow$(...).
      throw (T)thrown;
   }
}
