/*
 * Loads the Clojure namespace org.apache.storm.command.kill-topology when this class is
 * initialized, and binds that namespace's -main var to a function object. The static initializer
 * first fills every static field through __init0, because load reads those fields. It then pushes
 * namespace and class-loader thread bindings and runs load, popping the bindings in a finally
 * block so they are released even if load throws. load switches into the namespace, invokes two
 * more function objects, and then attaches the prebuilt metadata and root value to -main.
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

public class kill_topology__init {
   /**
    * Holds the var rather than its function, so load reads the current root of clojure.core/in-ns
    * at the moment it runs.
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
      // Must come before load so that code run inside load sees this class's loader; the
      // popThreadBindings in the finally is its matching pop.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("org.apache.storm.command.kill_topology__init").getClassLoader());

      try {
         load();
      } finally {
         Var.popThreadBindings();
      }

   }

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((IFn)new kill_topology$loading__5340__auto____12745()).invoke();
         // The namespace symbol here is not clojure.core, so this condition holds and the function
         // always runs inside an STM transaction.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction(new kill_topology$fn__12747());
         }

         Var target = mainVar;
         // The metadata is attached before the root is bound, so the var already carries :arglists
         // and :file by the time the function can be called through it.
         target.setMeta((IPersistentMap)mainMeta);
         target.bindRoot(new kill_topology$_main());
      } catch (Throwable thrown) {
         // rethrow never returns, so the throw here only gives the catch block an ending the
         // language accepts. The caught throwable itself leaves load unchanged, checked or not.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static void __init0() {
      inNsVar = RT.var("clojure.core", "in-ns");
      nsSymbol = Symbol.intern(null, "org.apache.storm.command.kill-topology");
      clojureCoreSymbol = Symbol.intern(null, "clojure.core");
      mainVar = RT.var("org.apache.storm.command.kill-topology", "-main");
      arglistsKeyword = RT.keyword(null, "arglists");
      mainArglists = PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))));
      lineKeyword = RT.keyword(null, "line");
      mainLine = RT.intCast(22L);
      columnKeyword = RT.keyword(null, "column");
      mainColumn = RT.intCast(1L);
      fileKeyword = RT.keyword(null, "file");
      mainMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args")))), RT.keyword(null, "line"), RT.intCast(22L), RT.keyword(null, "column"), RT.intCast(1L), RT.keyword(null, "file"), "org/apache/storm/command/kill_topology.clj");
   }
}
