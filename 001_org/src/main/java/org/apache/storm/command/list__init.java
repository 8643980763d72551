/*
 * Loads the Clojure namespace org.apache.storm.command.list when this class is initialized, and
 * gives its -main var a root function and metadata. The static block calls __init0 to fill the
 * static fields, then pushes namespace and class-loader bindings, runs load, and pops the bindings
 * in a finally block. load enters the namespace with clojure.core/in-ns, invokes two further
 * function objects, and then sets -main's metadata and root in that order.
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

public class list__init {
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
      // This push has to be paired with the popThreadBindings in the finally below, or the
      // bindings would stay on the calling thread.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.list__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new list$loading__5340__auto____11344()).invoke();
         // The symbol is org.apache.storm.command.list, not clojure.core, so this branch is taken.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new list$fn__11346());
         }

         Var target = mainVar;
         // The metadata is in place before the root is bound, so callers that reach -main through
         // the var also find its :arglists.
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new list$_main());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      nsSymbol = Symbol.intern(null, "org.apache.storm.command.list");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      mainVar = RT.var("org.apache.storm.command.list", "-main");
      arglistsKeyword = RT.keyword(null, "arglists");
      // RT.vector() with no arguments is the empty vector, so the arglists are ([]): -main here
      // declares no parameters, unlike the [& args] form used elsewhere.
      mainArglists = PersistentList.create(Arrays.asList(RT.vector()));
      lineKeyword = RT.keyword(null, "line");
      mainLine = RT.intCast(21L);
      columnKeyword = RT.keyword(null, "column");
      mainColumn = RT.intCast(1L);
      fileKeyword = RT.keyword(null, "file");
      mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector())), RT.keyword(null, "line"), RT.intCast(21L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/list.clj");
   }
}
