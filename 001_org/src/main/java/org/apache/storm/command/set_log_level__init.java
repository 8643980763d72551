/*
 * Loads the Clojure namespace org.apache.storm.command.set-log-level when this class is
 * initialized, and binds four vars in it: get-storm-id, parse-named-log-levels, merge-together and
 * -main. The static block calls __init0, which builds each var and its metadata map, then runs
 * load between a push of namespace and class-loader bindings and a pop in a finally block. load
 * enters the namespace and invokes two further function objects. It then sets each var's metadata
 * and then its root, one var after another and in that fixed order, reusing a single local
 * variable.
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

public class set_log_level__init {
   /**
    * The var itself is stored; its root is read at the moment load runs.
    */
   public static Var inNsVar;

   public static AFn nsSymbol;

   public static AFn clojureCoreSymbol;

   /**
    * Of the four vars, this is the only one whose metadata includes a :doc string; like the next
    * two vars, it is marked :private.
    */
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

   /**
    * Holds get-storm-id's complete metadata map; the separate arglists, line and column fields are
    * not what load applies.
    */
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
      __init0();
      // Every binding pushed here is removed by the popThreadBindings below, even if load throws
      // while binding one of the four vars.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.set_log_level__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new set_log_level$loading__5340__auto____11256()).invoke();
         // The set-log-level namespace symbol is not clojure.core, so this call happens.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new set_log_level$fn__11258());
         }

         // For each var, setMeta comes before bindRoot, so a var never has its new root without
         // its metadata. If one binding throws, the vars after it keep whatever root they had
         // before.
         Var target = getStormIdVar;
         target.setMeta((IPersistentMap)getStormIdMeta);
         target.bindRoot(new set_log_level$get_storm_id());
         target = parseNamedLogLevelsVar;
         target.setMeta((IPersistentMap)parseNamedLogLevelsMeta);
         target.bindRoot(new set_log_level$parse_named_log_levels());
         target = mergeTogetherVar;
         target.setMeta((IPersistentMap)mergeTogetherMeta);
         target.bindRoot(new set_log_level$merge_together());
         target = mainVar;
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new set_log_level$_main());
      } catch (Throwable thrown) {
         // rethrow throws the caught throwable unchanged and never returns; the throw keyword here
         // only ends the catch block.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      nsSymbol = Symbol.intern(null, "org.apache.storm.command.set-log-level");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      getStormIdVar = RT.var("org.apache.storm.command.set-log-level", "get-storm-id");
      privateKeyword = RT.keyword(null, "private");
      arglistsKeyword = RT.keyword(null, "arglists");
      // The arglists are ([nimbus name]): one arity with two parameters.
      getStormIdArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "nimbus"), Symbol.intern(null, "name"))));
      docKeyword = RT.keyword(null, "doc");
      lineKeyword = RT.keyword(null, "line");
      getStormIdLine = RT.intCast(23L);
      columnKeyword = RT.keyword(null, "column");
      getStormIdColumn = RT.intCast(1L);
      fileKeyword = RT.keyword(null, "file");
      getStormIdMeta = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "nimbus"), Symbol.intern(null, "name")))), RT.keyword(null, "doc"), "Get topology id for a running topology from the topology name.", RT.keyword(null, "line"), RT.intCast(23L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/set_log_level.clj");
      parseNamedLogLevelsVar = RT.var("org.apache.storm.command.set-log-level", "parse-named-log-levels");
      parseNamedLogLevelsArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "action"))));
      parseNamedLogLevelsLine = RT.intCast(33L);
      parseNamedLogLevelsMeta = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "action")))), RT.keyword(null, "line"), RT.intCast(33L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/set_log_level.clj");
      mergeTogetherVar = RT.var("org.apache.storm.command.set-log-level", "merge-together");
      // The arglists are ([previous key val]): one arity taking three parameters.
      mergeTogetherArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "previous"), Symbol.intern(null, "key"), Symbol.intern(null, "val"))));
      mergeTogetherLine = RT.intCast(56L);
      mergeTogetherMeta = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "previous"), Symbol.intern(null, "key"), Symbol.intern(null, "val")))), RT.keyword(null, "line"), RT.intCast(56L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/set_log_level.clj");
      mainVar = RT.var("org.apache.storm.command.set-log-level", "-main");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))));
      mainLine = RT.intCast(62L);
      mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args")))), RT.keyword(null, "line"), RT.intCast(62L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/set_log_level.clj");
   }
}
