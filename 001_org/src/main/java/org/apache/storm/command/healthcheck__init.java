/*
 * Loads the Clojure namespace org.apache.storm.command.healthcheck at class initialisation and
 * binds five vars in it: interrupter, check-output, process-script, health-check and -main. The
 * static block builds the constants, pushes namespace and loader bindings, runs load and pops the
 * bindings in a finally. load enters the namespace, runs its loading function and a transaction,
 * then gives each var a metadata map and a fresh function object. Only interrupter's metadata
 * includes a :doc string. The column value and file path are shared by all five maps.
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

public class healthcheck__init {
   public static Var const__0;

   public static AFn const__1;

   public static AFn const__2;

   public static Var const__3;

   public static Keyword const__4;

   public static Object const__5;

   public static Keyword const__6;

   public static Keyword const__7;

   public static Object const__8;

   public static Keyword const__9;

   public static Object const__10;

   public static Keyword const__11;

   public static AFn const__12;

   public static Var const__13;

   public static Object const__14;

   public static Object const__15;

   public static AFn const__16;

   public static Var const__17;

   public static Object const__18;

   public static Object const__19;

   public static AFn const__20;

   public static Var const__21;

   public static Object const__22;

   public static Object const__23;

   public static AFn const__24;

   public static Var const__25;

   public static Object const__26;

   public static Object const__27;

   public static AFn const__28;

   static {
      __init0();
      // The class name string must match this class, since its loader is bound as the loader for
      // the whole namespace load.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.healthcheck__init").getClassLoader());

      try {
         load();
      } finally {
         // Pairs with the push above; the finally keeps the thread's bindings balanced even when
         // load fails.
         Var.popThreadBindings();
      }

   }

   @SuppressWarnings("all")
   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new org.apache.storm.command.healthcheck$loading__5340__auto____7351())).invoke();
         if(!(const__1.equals(const__2))) {
            // The namespace here is healthcheck, not clojure.core, so the transaction runs.
            LockingTransaction.runInTransaction(new org.apache.storm.command.healthcheck$fn__7353());
         }

         // The five vars are bound one after another in the same pattern: setMeta with the
         // prebuilt map, then bindRoot with a new function object.
         Var interrupterVar = const__3;
         interrupterVar.setMeta((IPersistentMap)const__12);
         ((Var)interrupterVar).bindRoot(new org.apache.storm.command.healthcheck$interrupter());
         Var checkOutputVar = const__13;
         checkOutputVar.setMeta((IPersistentMap)const__16);
         ((Var)checkOutputVar).bindRoot(new org.apache.storm.command.healthcheck$check_output());
         Var processScriptVar = const__17;
         processScriptVar.setMeta((IPersistentMap)const__20);
         ((Var)processScriptVar).bindRoot(new org.apache.storm.command.healthcheck$process_script());
         Var healthCheckVar = const__21;
         healthCheckVar.setMeta((IPersistentMap)const__24);
         ((Var)healthCheckVar).bindRoot(new org.apache.storm.command.healthcheck$health_check());
         Var mainVar = const__25;
         mainVar.setMeta((IPersistentMap)const__28);
         ((Var)mainVar).bindRoot(new org.apache.storm.command.healthcheck$_main());
      } catch (Throwable t) {
         // rethrow sends any Throwable on unchanged; the throw keyword only marks the branch as
         // ending.
         throw rethrow(t);
      }

   }

   public static void __init0() {
      const__0 = RT.var("clojure.core", "in-ns");
      const__1 = Symbol.intern(null, "org.apache.storm.command.healthcheck");
      const__2 = Symbol.intern(null, "clojure.core");
      const__3 = RT.var("org.apache.storm.command.healthcheck", "interrupter");
      const__4 = RT.keyword(null, "arglists");
      const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "thread"), Symbol.intern(null, "ms")})}));
      // :doc appears only for interrupter, which shifts the keyword fields by one. Line is
      // const__7, column const__9 and file const__11, whereas in files without :doc const__6 is
      // :line.
      const__6 = RT.keyword(null, "doc");
      const__7 = RT.keyword(null, "line");
      const__8 = Integer.valueOf(24);
      const__9 = RT.keyword(null, "column");
      const__10 = Integer.valueOf(1);
      const__11 = RT.keyword(null, "file");
      // This map has five key-value pairs, adding :doc with the string shown, against four in the
      // other metadata maps of this class. It reuses const__8 and const__10 for line and column.
      const__12 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "thread"), Symbol.intern(null, "ms")})})), RT.keyword(null, "doc"), "Interrupt a given thread after ms milliseconds.", RT.keyword(null, "line"), const__8, RT.keyword(null, "column"), const__10, RT.keyword(null, "file"), "org/apache/storm/command/healthcheck.clj"});
      const__13 = RT.var("org.apache.storm.command.healthcheck", "check-output");
      const__14 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "lines")})}));
      const__15 = Integer.valueOf(36);
      // check-output is recorded with one parameter, lines.
      const__16 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "lines")})})), RT.keyword(null, "line"), const__15, RT.keyword(null, "column"), const__10, RT.keyword(null, "file"), "org/apache/storm/command/healthcheck.clj"});
      const__17 = RT.var("org.apache.storm.command.healthcheck", "process-script");
      const__18 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "conf"), Symbol.intern(null, "script")})}));
      const__19 = Integer.valueOf(41);
      // process-script is recorded with two parameters, conf and script, and health-check below
      // with conf alone.
      const__20 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "conf"), Symbol.intern(null, "script")})})), RT.keyword(null, "line"), const__19, RT.keyword(null, "column"), const__10, RT.keyword(null, "file"), "org/apache/storm/command/healthcheck.clj"});
      const__21 = RT.var("org.apache.storm.command.healthcheck", "health-check");
      const__22 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "conf")})}));
      const__23 = Integer.valueOf(62);
      const__24 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "conf")})})), RT.keyword(null, "line"), const__23, RT.keyword(null, "column"), const__10, RT.keyword(null, "file"), "org/apache/storm/command/healthcheck.clj"});
      const__25 = RT.var("org.apache.storm.command.healthcheck", "-main");
      // -main takes a variable argument list, [& args], so any number of arguments are collected
      // into args.
      const__26 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})}));
      const__27 = Integer.valueOf(85);
      // Each later map reuses const__10 for the column and the same file path, varying only the
      // arglist and the line value.
      const__28 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "&"), Symbol.intern(null, "args")})})), RT.keyword(null, "line"), const__27, RT.keyword(null, "column"), const__10, RT.keyword(null, "file"), "org/apache/storm/command/healthcheck.clj"});
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast is never checked and the original throwable leaves as it is,
      // checked or not.
      throw (T) thrown;
   }
}
