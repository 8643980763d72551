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
 * Loads the org.apache.storm.command.set-log-level namespace on class initialization and binds
 * four vars in order: get-storm-id, parse-named-log-levels, merge-together and -main. The first
 * three are private.
 */
public class set_log_level__init {
   public static Var inNsVar;

   public static AFn nsSymbol;

   public static AFn clojureCoreSymbol;

   public static Var getStormIdVar;

   public static Keyword privateKeyword;

   public static Keyword arglistsKeyword;

   public static Object getStormIdArglists;

   public static Keyword docKeyword;

   public static Keyword lineKeyword;

   public static Object getStormIdLine;

   public static Keyword columnKeyword;

   public static Object getStormIdColumn;

   public static Keyword fileKeyword;

   public static AFn getStormIdMeta;

   public static Var parseNamedLogLevelsVar;

   public static Object parseNamedLogLevelsArglists;

   public static Object parseNamedLogLevelsLine;

   public static AFn parseNamedLogLevelsMeta;

   public static Var mergeTogetherVar;

   public static Object mergeTogetherArglists;

   public static Object mergeTogetherLine;

   public static AFn mergeTogetherMeta;

   public static Var mainVar;

   public static Object mainArglists;

   public static Object mainLine;

   public static AFn mainMeta;

   static {
      // Must precede load(), which reads every field set there.
      __init0();
      // Pushes namespace and loader bindings. The finally below must pop them exactly once.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.set_log_level__init").getClassLoader());

      try {
         load();
      } finally {
         // Popping in finally keeps the binding stack balanced if any binding step throws.
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new set_log_level$loading__5340__auto____11256()).invoke();
         // Skipped only for clojure.core, so for this namespace the transaction always runs before
         // any var is bound.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new set_log_level$fn__11258());
         }

         // Each var gets its metadata before its root is bound. If a bind fails, the vars after it
         // stay unbound.
         Var target = getStormIdVar;
         target.setMeta((IPersistentMap)getStormIdMeta);
         target.bindRoot(new set_log_level$get_storm_id());
         target = parseNamedLogLevelsVar;
         target.setMeta((IPersistentMap)parseNamedLogLevelsMeta);
         target.bindRoot(new set_log_level$parse_named_log_levels());
         // merge-together takes previous, key and val.
         target = mergeTogetherVar;
         target.setMeta((IPersistentMap)mergeTogetherMeta);
         target.bindRoot(new set_log_level$merge_together());
         // -main is bound last.
         target = mainVar;
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new set_log_level$_main());
      } catch (Throwable thrown) {
         // The original throwable propagates unchanged and class initialization fails.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      nsSymbol = (AFn)Symbol.intern((String)null, "org.apache.storm.command.set-log-level");
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      getStormIdVar = (Var)RT.var("org.apache.storm.command.set-log-level", "get-storm-id");
      privateKeyword = (Keyword)RT.keyword((String)null, "private");
      arglistsKeyword = (Keyword)RT.keyword((String)null, "arglists");
      // get-storm-id takes two parameters, nimbus and name.
      getStormIdArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "nimbus"), Symbol.intern((String)null, "name"))));
      docKeyword = (Keyword)RT.keyword((String)null, "doc");
      lineKeyword = (Keyword)RT.keyword((String)null, "line");
      getStormIdLine = RT.intCast(23L);
      columnKeyword = (Keyword)RT.keyword((String)null, "column");
      getStormIdColumn = RT.intCast(1L);
      fileKeyword = (Keyword)RT.keyword((String)null, "file");
      // The only doc string in this namespace is the one on get-storm-id. All three helper maps
      // carry :private set to true.
      getStormIdMeta = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "nimbus"), Symbol.intern((String)null, "name")))), RT.keyword((String)null, "doc"), "Get topology id for a running topology from the topology name.", RT.keyword((String)null, "line"), RT.intCast(23L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/set_log_level.clj");
      parseNamedLogLevelsVar = (Var)RT.var("org.apache.storm.command.set-log-level", "parse-named-log-levels");
      // parse-named-log-levels takes a single action argument.
      parseNamedLogLevelsArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "action"))));
      // Every later var reuses the keyword fields interned for get-storm-id, so only its arglists,
      // line and metadata are new.
      parseNamedLogLevelsLine = RT.intCast(33L);
      parseNamedLogLevelsMeta = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "action")))), RT.keyword((String)null, "line"), RT.intCast(33L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/set_log_level.clj");
      mergeTogetherVar = (Var)RT.var("org.apache.storm.command.set-log-level", "merge-together");
      mergeTogetherArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "previous"), Symbol.intern((String)null, "key"), Symbol.intern((String)null, "val"))));
      mergeTogetherLine = RT.intCast(56L);
      mergeTogetherMeta = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "previous"), Symbol.intern((String)null, "key"), Symbol.intern((String)null, "val")))), RT.keyword((String)null, "line"), RT.intCast(56L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/set_log_level.clj");
      mainVar = (Var)RT.var("org.apache.storm.command.set-log-level", "-main");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args"))));
      mainLine = RT.intCast(62L);
      // -main has no :private entry, unlike the three helpers, so it stays public.
      mainMeta = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern((String)null, "&"), Symbol.intern((String)null, "args")))), RT.keyword((String)null, "line"), RT.intCast(62L), RT.keyword((String)null, "column"), RT.intCast(1L), RT.keyword((String)null, "file"), "org/apache/storm/command/set_log_level.clj");
   }
}
