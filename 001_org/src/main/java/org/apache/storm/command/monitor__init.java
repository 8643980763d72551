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

/**
 * Loads the org.apache.storm.command.monitor namespace on class initialization and binds its
 * variadic -main.
 */
public class monitor__init {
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
      // Populates the static fields that load() reads. It must come first.
      __init0();
      // Pushes namespace and loader bindings, which must be balanced by the pop in finally.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.monitor__init").getClassLoader());

      try {
         load();
      } finally {
         // Pops even on failure, so a thrown load does not leak bindings on this thread.
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new monitor$loading__5340__auto____6033()).invoke();
         // The transaction is skipped only for clojure.core, so for this namespace it always runs.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new monitor$fn__6135());
         }

         Var target = mainVar;
         // Sets the metadata before the root is bound.
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new monitor$_main());
      } catch (Throwable thrown) {
         // The original throwable propagates unchanged, whether checked or unchecked.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      nsSymbol = (AFn)Symbol.intern((String)null, "org.apache.storm.command.monitor");
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      mainVar = (Var)RT.var("org.apache.storm.command.monitor", "-main");
      arglistsKeyword = (Keyword)RT.keyword((String)null, "arglists");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args"))));
      lineKeyword = (Keyword)RT.keyword((String)null, "line");
      mainLine = RT.intCast(23L);
      columnKeyword = (Keyword)RT.keyword((String)null, "column");
      mainColumn = RT.intCast(1L);
      fileKeyword = (Keyword)RT.keyword((String)null, "file");
      // Duplicates the single field values. Edit both places together.
      mainMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args")))), RT.keyword((String)null, "line"), RT.intCast(23L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/monitor.clj");
   }
}
