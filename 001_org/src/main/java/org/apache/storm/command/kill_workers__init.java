/*
 * Loads the Clojure namespace org.apache.storm.command.kill-workers when this class is
 * initialized, and binds its -main var together with a metadata map that includes a :doc string.
 * __init0 runs first and fills the fields that load reads. The namespace and class-loader bindings
 * are pushed around the call to load and popped in a finally block. Inside load, the namespace is
 * entered through clojure.core/in-ns, two more function objects are invoked, and -main receives
 * its metadata before its root value.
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

public class kill_workers__init {
   /**
    * The var itself is stored; its root function is fetched only when load runs.
    */
   public static Var inNsVar;

   public static AFn nsSymbol;

   public static AFn clojureCoreSymbol;

   public static Var mainVar;

   public static Keyword arglistsKeyword;

   public static Object mainArglists;

   public static Keyword docKeyword;

   public static Keyword lineKeyword;

   public static Object mainLine;

   public static Keyword columnKeyword;

   public static Object mainColumn;

   public static Keyword fileKeyword;

   public static AFn mainMeta;

   static {
      __init0();
      // Every push made here is undone by the popThreadBindings in the finally, whether load
      // returns or throws.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.kill_workers__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new kill_workers$loading__5340__auto____11430()).invoke();
         // For this namespace symbol the test is true, so the function is always run through
         // LockingTransaction.runInTransaction.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new kill_workers$fn__11432());
         }

         Var target = mainVar;
         // setMeta replaces the var's metadata with the map from __init0 before bindRoot makes the
         // new function the var's root.
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new kill_workers$_main());
      } catch (Throwable thrown) {
         // A checked throwable passes through unwrapped, because rethrow throws it as is and never
         // reaches a return.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      nsSymbol = Symbol.intern(null, "org.apache.storm.command.kill-workers");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      mainVar = RT.var("org.apache.storm.command.kill-workers", "-main");
      arglistsKeyword = RT.keyword(null, "arglists");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))));
      docKeyword = RT.keyword(null, "doc");
      lineKeyword = RT.keyword(null, "line");
      mainLine = RT.intCast(24L);
      columnKeyword = RT.keyword(null, "column");
      mainColumn = RT.intCast(1L);
      fileKeyword = RT.keyword(null, "file");
      mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args")))), RT.keyword(null, "doc"), "Construct the supervisor-data from scratch and kill the workers on this supervisor", RT.keyword(null, "line"), RT.intCast(24L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/kill_workers.clj");
   }
}
