package org.apache.storm.command;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the org.apache.storm.command.rebalance namespace on class initialization and binds two
 * vars: a private parse-executor and a variadic -main.
 */
public class rebalance__init {
   public static Var inNsVar;

   public static AFn nsSymbol;

   public static AFn clojureCoreSymbol;

   public static Var parseExecutorVar;

   public static Keyword privateKeyword;

   public static Keyword arglistsKeyword;

   public static Object parseExecutorArglists;

   public static Keyword lineKeyword;

   public static Object parseExecutorLine;

   public static Keyword columnKeyword;

   public static Object parseExecutorColumn;

   public static Keyword fileKeyword;

   public static AFn parseExecutorMeta;

   public static Var mainVar;

   public static Object mainArglists;

   public static Object mainLine;

   public static AFn mainMeta;

   static {
      // Fields must exist before load() reads them.
      __init0();
      // Pushes thread bindings that must be popped exactly once, in the finally below.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.rebalance__init").getClassLoader());

      try {
         load();
      } finally {
         // Keeps the binding stack balanced even when loading throws.
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new rebalance$loading__5340__auto____11227()).invoke();
         // Never clojure.core here, so the transaction always runs before the vars are bound.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new rebalance$fn__11229());
         }

         // parse-executor is bound before -main. Each var gets its metadata before its root, so
         // neither is ever visible without its metadata.
         Var target = parseExecutorVar;
         target.setMeta((IPersistentMap)parseExecutorMeta);
         target.bindRoot(new rebalance$parse_executor());
         // The same local is reused for the second var. The metadata-then-bind order is repeated.
         target = mainVar;
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new rebalance$_main());
      } catch (Throwable thrown) {
         // Propagates any failure unchanged. A load error leaves the second var unbound if it
         // happens first.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      nsSymbol = (AFn)Symbol.intern((String)null, "org.apache.storm.command.rebalance");
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      parseExecutorVar = (Var)RT.var("org.apache.storm.command.rebalance", "parse-executor");
      privateKeyword = (Keyword)RT.keyword((String)null, "private");
      arglistsKeyword = (Keyword)RT.keyword((String)null, "arglists");
      // The single parameter s carries a tag of String in its metadata.
      parseExecutorArglists = PersistentList.create(Arrays.asList(RT.vector(((IObj)Symbol.intern((String)null, "s")).withMeta(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "String"))))));
      lineKeyword = (Keyword)RT.keyword((String)null, "line");
      parseExecutorLine = RT.intCast(22L);
      columnKeyword = (Keyword)RT.keyword((String)null, "column");
      parseExecutorColumn = RT.intCast(1L);
      fileKeyword = (Keyword)RT.keyword((String)null, "file");
      // The :private entry set to true marks parse-executor as private to its namespace. The other
      // values repeat the fields above.
      parseExecutorMeta = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(((IObj)Symbol.intern((String)null, "s")).withMeta(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "String")))))), RT.keyword((String)null, "line"), RT.intCast(22L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/rebalance.clj");
      // The -main var reuses the keyword fields created for parse-executor. Only its arglists,
      // line and meta are separate.
      mainVar = (Var)RT.var("org.apache.storm.command.rebalance", "-main");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args"))));
      mainLine = RT.intCast(29L);
      mainMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args")))), RT.keyword((String)null, "line"), RT.intCast(29L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/rebalance.clj");
   }
}
