/*
 * Loads the Clojure namespace org.apache.storm.command.upload-credentials and defines two vars in
 * it, read-map and -main. The static block fills the constants via __init0, pushes a namespace and
 * class-loader binding, runs load, and pops that binding in finally. load enters the namespace
 * with in-ns, runs the loading function, runs a transaction unless the namespace is clojure.core,
 * and then sets up read-map before -main. Each var is given its metadata map and then has its root
 * bound to a new function object.
 */
package org.apache.storm.command;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class upload_credentials__init {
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

   public static void __init0() {
      const__0 = RT.var("clojure.core", "in-ns");
      const__1 = Symbol.intern(null, "org.apache.storm.command.upload-credentials");
      const__2 = Symbol.intern(null, "clojure.core");
      // read-map takes a single file-name argument, as its arglists below show.
      const__3 = RT.var("org.apache.storm.command.upload-credentials", "read-map");
      const__4 = RT.keyword(null, "arglists");
      const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "file-name"))}));
      const__6 = RT.keyword(null, "line");
      const__7 = 24;
      const__8 = RT.keyword(null, "column");
      const__9 = 1;
      const__10 = RT.keyword(null, "file");
      // Metadata actually attached to read-map, combining its arglists, position and file entries.
      const__11 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "file-name"))})), RT.keyword(null, "line"), 24, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "org/apache/storm/command/upload_credentials.clj"});
      // -main, unlike read-map, accepts only rest args.
      const__12 = RT.var("org.apache.storm.command.upload-credentials", "-main");
      const__13 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))}));
      const__14 = 29;
      // Metadata actually attached to -main, built the same way as the read-map map but with its
      // own arglists and position.
      const__15 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "org/apache/storm/command/upload_credentials.clj"});
   }

   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new upload_credentials$loading__5340__auto____11216())).invoke();
         // Symbols compare by name, so the transaction is skipped only for the clojure.core
         // namespace.
         if (!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction((Callable)(new upload_credentials$fn__11218()));
         }

         // One local is reused for both vars. Each var gets setMeta before bindRoot.
         Var definedVar = const__3;
         definedVar.setMeta((IPersistentMap)const__11);
         definedVar.bindRoot(new upload_credentials$read_map());
         definedVar = const__12;
         definedVar.setMeta((IPersistentMap)const__15);
         definedVar.bindRoot(new upload_credentials$_main());
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   static {
      // The constants must exist before load reads them.
      __init0();
      Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.upload_credentials__init").getClassLoader());

      try {
         load();
      } finally {
         // Releases the binding pushed before the try, even when load throws.
         Var.popThreadBindings();
      }

   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast rethrows the original throwable unchanged; the return type only allows the
      // throw rethrow$(...) form.
      throw (T)thrown;
   }
}
