/*
 * Loads the Clojure namespace org.apache.storm.command.get-errors at class initialisation and
 * binds three vars in it: get-topology-id, get-component-errors and -main. The static block builds
 * every constant first, pushes namespace and loader bindings, runs load and pops the bindings in a
 * finally. load enters the namespace, runs its loading function and a transaction, then gives each
 * var its metadata map and a new function object. The three metadata maps share the column value
 * and the file path string, and differ in arglist and line.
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

public class get_errors__init {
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

   public static Var const__12;

   public static Object const__13;

   public static Object const__14;

   public static AFn const__15;

   public static Var const__16;

   public static Object const__17;

   public static Object const__18;

   public static AFn const__19;

   static {
      __init0();
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.get_errors__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   @SuppressWarnings("all")
   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new org.apache.storm.command.get_errors$loading__5340__auto____11388())).invoke();
         // The namespace symbol is get-errors, not clojure.core, so this transaction runs.
         if(!(const__1.equals(const__2))) {
            LockingTransaction.runInTransaction(new org.apache.storm.command.get_errors$fn__11390());
         }

         // Each var follows the same two steps: setMeta replaces its metadata with the prebuilt
         // map, then bindRoot installs the function object as its root value.
         Var topologyIdVar = const__3;
         topologyIdVar.setMeta((IPersistentMap)const__11);
         ((Var)topologyIdVar).bindRoot(new org.apache.storm.command.get_errors$get_topology_id());
         Var componentErrorsVar = const__12;
         componentErrorsVar.setMeta((IPersistentMap)const__15);
         ((Var)componentErrorsVar).bindRoot(new org.apache.storm.command.get_errors$get_component_errors());
         Var mainVar = const__16;
         mainVar.setMeta((IPersistentMap)const__19);
         ((Var)mainVar).bindRoot(new org.apache.storm.command.get_errors$_main());
      } catch (Throwable t) {
         // rethrow lets any Throwable, checked ones included, pass out of load unchanged, so the
         // static initialiser fails with the original error.
         throw rethrow(t);
      }

   }

   public static void __init0() {
      const__0 = RT.var("clojure.core", "in-ns");
      const__1 = Symbol.intern(null, "org.apache.storm.command.get-errors");
      const__2 = Symbol.intern(null, "clojure.core");
      const__3 = RT.var("org.apache.storm.command.get-errors", "get-topology-id");
      const__4 = RT.keyword(null, "arglists");
      // get-topology-id is recorded with two parameters, name and topologies.
      const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "name"), Symbol.intern(null, "topologies")})}));
      const__6 = RT.keyword(null, "line");
      const__7 = Integer.valueOf(27);
      const__8 = RT.keyword(null, "column");
      const__9 = Integer.valueOf(1);
      const__10 = RT.keyword(null, "file");
      // The keys are built inline while the values come from const__7 and const__9. The result is
      // a four-entry map of arglist, line, column and file.
      const__11 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "name"), Symbol.intern(null, "topologies")})})), RT.keyword(null, "line"), const__7, RT.keyword(null, "column"), const__9, RT.keyword(null, "file"), "org/apache/storm/command/get_errors.clj"});
      const__12 = RT.var("org.apache.storm.command.get-errors", "get-component-errors");
      const__13 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "topology-errors")})}));
      const__14 = Integer.valueOf(31);
      // This map reuses const__9 for the column, as does the -main map below; only the arglist and
      // line value change between the three maps.
      const__15 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "topology-errors")})})), RT.keyword(null, "line"), const__14, RT.keyword(null, "column"), const__9, RT.keyword(null, "file"), "org/apache/storm/command/get_errors.clj"});
      const__16 = RT.var("org.apache.storm.command.get-errors", "-main");
      const__17 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "name")})}));
      const__18 = Integer.valueOf(38);
      const__19 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "name")})})), RT.keyword(null, "line"), const__18, RT.keyword(null, "column"), const__9, RT.keyword(null, "file"), "org/apache/storm/command/get_errors.clj"});
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because T is erased, the cast is unchecked at run time, so the thrown object is the one
      // passed in, not a wrapper.
      throw (T) thrown;
   }
}
