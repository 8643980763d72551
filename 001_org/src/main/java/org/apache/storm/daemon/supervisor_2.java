/*
 * Routes Java calls on this supervisor class to functions in a Clojure namespace, found through
 * Vars named after each method with a leading dash. The static initializer loads that namespace
 * when the class is first initialized, so the Vars can be bound before any method runs. Each
 * instance method falls back to the Object behavior when its Var is unbound, while the two static
 * entry points throw instead.
 */
package org.apache.storm.daemon;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.storm.scheduler.ISupervisor;

public class supervisor_2 {

    /**
     * internPrivate finds or creates the Var; it stays unbound if the namespace never defines the
     * function.
     */
    private static final Var mainVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-main");

    private static final Var equalsVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-equals");

    private static final Var toStringVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-toString");

    private static final Var hashCodeVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-hashCode");

    private static final Var cloneVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-clone");

    private static final Var launchVar = Var.internPrivate("org.apache.storm.daemon.supervisor", "-launch");

    // Loads the Clojure namespace that binds the method implementations above.
    static {
        RT.var("clojure.core", "load").invoke("/org/apache/storm/daemon/supervisor");
    }

    @Override
    public boolean equals(Object other) {
        IFn x = equalsVar.isBound() ? (IFn)equalsVar.get() : null;
        // The function gets this as its first argument, and its result is cast to Boolean, so any
        // other return type raises ClassCastException.
        return x != null ? ((Boolean)x.invoke(this, other)).booleanValue() : super.equals(other);
    }

    @Override
    public String toString() {
        IFn x = toStringVar.isBound() ? (IFn)toStringVar.get() : null;
        return x != null ? (String)x.invoke(this) : super.toString();
    }

    @Override
    public int hashCode() {
        IFn x = hashCodeVar.isBound() ? (IFn)hashCodeVar.get() : null;
        return x != null ? ((Number)x.invoke(this)).intValue() : super.hashCode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        IFn x = cloneVar.isBound() ? (IFn)cloneVar.get() : null;
        // The class does not implement Cloneable, so the fallback super.clone throws
        // CloneNotSupportedException.
        return x != null ? x.invoke(this) : super.clone();
    }

    public static void launch(ISupervisor supervisor) {
        IFn f = launchVar.isBound() ? (IFn)launchVar.get() : null;
        if(f != null) {
            f.invoke(supervisor);
            return;
        }
        throw new UnsupportedOperationException("launch (org.apache.storm.daemon.supervisor/-launch not defined?)");
    }

    public static void main(String[] args) {
        IFn f = mainVar.isBound() ? (IFn)mainVar.get() : null;
        if(f != null) {
            // applyTo passes each command-line string as a separate argument; for an empty array
            // RT.seq yields null, so the function is called with no arguments.
            f.applyTo(RT.seq(args));
            return;
        }
        throw new UnsupportedOperationException("org.apache.storm.daemon.supervisor/-main not defined");
    }
}
