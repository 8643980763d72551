/*
 * Loads the Clojure namespace org.apache.storm.command.monitor when this class is initialized, and
 * binds its -main var to a function object with source metadata. The static block fills the fields
 * through __init0 before anything reads them. It then pushes namespace and class-loader thread
 * bindings, calls load, and always pops the bindings in a finally block. load enters the
 * namespace, invokes two further function objects, and finishes by setting -main's metadata and
 * then its root.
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

public class monitor__init {
   /**
    * Only the var is stored here; load calls whatever root it has when load runs.
    */
   public static Var inNsVar;

   public static AFn nsSymbol;

   public static AFn clojureCoreSymbol;

   public static Var mainVar;

   public static Keyword arglistsKeyword;

   public static Object mainArglists;

   public static Keyword lineKeyword;

   public static Object mainLine;

   public static Keyword columnKeyword;

   public static Object mainColumn;

   public static Keyword fileKeyword;

   public static AFn mainMeta;

   static {
      __init0();
      // The class loader pushed here is the one that loaded this class, taken from RT.classForName
      // on this class's own name.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.monitor__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new monitor$loading__5340__auto____6033()).invoke();
         // This test compares the namespace symbol with clojure.core; for monitor it is unequal,
         // so the transaction runs.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new monitor$fn__6135());
         }

         Var target = mainVar;
         // Setting the metadata first means -main never holds its new function without its
         // :arglists and :file entries.
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new monitor$_main());
      } catch (Throwable thrown) {
         // The call is typed as returning RuntimeException only so that this line can be a throw;
         // rethrow itself always throws the original throwable.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      nsSymbol = Symbol.intern(null, "org.apache.storm.command.monitor");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      mainVar = RT.var("org.apache.storm.command.monitor", "-main");
      arglistsKeyword = RT.keyword(null, "arglists");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))));
      lineKeyword = RT.keyword(null, "line");
      mainLine = RT.intCast(23L);
      columnKeyword = RT.keyword(null, "column");
      mainColumn = RT.intCast(1L);
      fileKeyword = RT.keyword(null, "file");
      mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args")))), RT.keyword(null, "line"), RT.intCast(23L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/monitor.clj");
   }
}
