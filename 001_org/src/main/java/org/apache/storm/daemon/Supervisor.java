/*
 * Forwards Java calls to functions in a Clojure namespace. The static initializer loads that
 * namespace, and each method reads a private Var at call time. If the Var is bound to a non-null
 * function, the call goes to it with this instance or the given arguments. Otherwise equals,
 * toString, hashCode and clone fall back to Object, while launch and main throw
 * UnsupportedOperationException.
 */
package org.apache.storm.daemon;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.storm.scheduler.ISupervisor;

public class Supervisor {
  // Load the Clojure namespace that supplies the implementations of this class's methods.
  static {
    IFn require = RT.var("clojure.core", "load");
    require.invoke("/org/apache/storm/daemon/supervisor");
  }

  /**
   * internPrivate creates each Var if it is absent, so these fields are non-null even if the
   * namespace never defines the function; isBound then decides the path.
   */
  private static final Var mainVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-main");
  private static final Var equalsVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-equals");
  private static final Var toStringVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-toString");
  private static final Var hashCodeVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-hashCode");
  private static final Var cloneVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-clone");
  private static final Var launchVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-launch");

  public boolean equals(Object obj) {
    Object fn;
    if (equalsVar.isBound()) {
      fn = equalsVar.get();
    } else {
      fn = null;
    }
    if (fn != null) {
      // The result is cast to Boolean and unboxed, so a non-Boolean result fails with
      // ClassCastException and a nil result with NullPointerException.
      return (Boolean)((IFn)fn).invoke(this, obj);
    } else {
      return super.equals(obj);
    }
  }

  public String toString() {
    Object fn;
    if (toStringVar.isBound()) {
      fn = toStringVar.get();
    } else {
      fn = null;
    }
    if (fn != null) {
      return (String)((IFn)fn).invoke(this);
    } else {
      return super.toString();
    }
  }

  public int hashCode() {
    Object fn;
    if (hashCodeVar.isBound()) {
      fn = hashCodeVar.get();
    } else {
      fn = null;
    }
    if (fn != null) {
      // Any Number is accepted and narrowed by intValue; for example a Long of 4294967297 becomes
      // 1.
      return ((Number)((IFn)fn).invoke(this)).intValue();
    } else {
      return super.hashCode();
    }
  }

  public Object clone() {
    try {
    Object fn;
    if (cloneVar.isBound()) {
      fn = cloneVar.get();
    } else {
      fn = null;
    }
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    } else {
      // Object.clone throws CloneNotSupportedException unless the class implements Cloneable; the
      // catch below passes it on unchecked.
      return super.clone();
    }
     }
    catch(Throwable t) { throw rethrow(t); }
  }

  public static void launch(ISupervisor iSupervisor) {
    Object fn;
    if (launchVar.isBound()) {
      fn = launchVar.get();
    } else {
      fn = null;
    }
    if (fn != null) {
      ((IFn)fn).invoke(iSupervisor);
    } else {
      throw new UnsupportedOperationException("launch (org.apache.storm.daemon.supervisor/-launch not defined?)");
    }
  }

  public static void main(String[] args) {
    Object fn;
    if (mainVar.isBound()) {
      fn = mainVar.get();
    } else {
      fn = null;
    }
    if (fn != null) {
      ((IFn)fn).applyTo(RT.seq(args));
    } else {
      throw new UnsupportedOperationException("org.apache.storm.daemon.supervisor/-main not defined");
    }
  }

  // Rethrows any Throwable without declaring it, so checked exceptions pass through unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
