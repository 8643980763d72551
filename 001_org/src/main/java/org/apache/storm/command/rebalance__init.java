/*
 * Loads the Clojure namespace org.apache.storm.command.rebalance when this class is initialized,
 * and binds two vars in it: the private parse-executor and -main. __init0 fills all the var,
 * keyword and metadata fields first, and the static block then runs load between a push of
 * namespace and class-loader bindings and a pop in a finally block. load enters the namespace and
 * invokes two more function objects. It then gives parse-executor its metadata and root before
 * doing the same for -main, reusing one local variable for both vars.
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

public class rebalance__init {
   /**
    * The var is kept, not its value; load invokes the root of clojure.core/in-ns when it runs.
    */
   public static Var inNsVar;

   public static AFn nsSymbol;

   public static AFn clojureCoreSymbol;

   /**
    * A var in the rebalance namespace whose metadata marks it :private, and which is bound in load
    * before -main.
    */
   public static Var parseExecutorVar;

   public static Keyword privateKeyword;

   public static Keyword arglistsKeyword;

   public static Object parseExecutorArglists;

   public static Keyword lineKeyword;

   public static Object parseExecutorLine;

   public static Keyword columnKeyword;

   public static Object parseExecutorColumn;

   public static Keyword fileKeyword;

   /**
    * Holds the full metadata map for parse-executor, built once in __init0 and then applied with
    * setMeta in load.
    */
   public static AFn parseExecutorMeta;

   public static Var mainVar;

   public static Object mainArglists;

   public static Object mainLine;

   public static AFn mainMeta;

   static {
      __init0();
      // This push is balanced by the popThreadBindings in the finally, even when load fails
      // partway through binding the two vars.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.rebalance__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new rebalance$loading__5340__auto____11227()).invoke();
         // The rebalance namespace symbol differs from clojure.core, so the transaction step runs.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new rebalance$fn__11229());
         }

         // Each var gets its metadata before its root, so neither becomes callable without its
         // :arglists and :file.
         Var target = parseExecutorVar;
         target.setMeta((IPersistentMap)parseExecutorMeta);
         target.bindRoot(new rebalance$parse_executor());
         target = mainVar;
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new rebalance$_main());
      } catch (Throwable thrown) {
         // Whatever was thrown while binding either var leaves unchanged, since rethrow throws it
         // as is.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      nsSymbol = Symbol.intern(null, "org.apache.storm.command.rebalance");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      parseExecutorVar = RT.var("org.apache.storm.command.rebalance", "parse-executor");
      privateKeyword = RT.keyword(null, "private");
      arglistsKeyword = RT.keyword(null, "arglists");
      // The parameter symbol s carries its own metadata {:tag String}, so the recorded arglist is
      // ([s]) with s tagged as a String.
      parseExecutorArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "s").withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))));
      lineKeyword = RT.keyword(null, "line");
      parseExecutorLine = RT.intCast(22L);
      columnKeyword = RT.keyword(null, "column");
      parseExecutorColumn = RT.intCast(1L);
      fileKeyword = RT.keyword(null, "file");
      parseExecutorMeta = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "s").withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String")))))), RT.keyword(null, "line"), RT.intCast(22L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/rebalance.clj");
      mainVar = RT.var("org.apache.storm.command.rebalance", "-main");
      // -main's arglists are ([& args]), so it accepts any number of arguments, in contrast to the
      // single tagged parameter of parse-executor.
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))));
      mainLine = RT.intCast(29L);
      // This map has no :private entry, so only parse-executor is marked private; :line is 29 and
      // :column is 1.
      mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args")))), RT.keyword(null, "line"), RT.intCast(29L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/rebalance.clj");
   }
}
