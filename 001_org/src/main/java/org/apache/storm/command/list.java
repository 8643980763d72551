/*
 * Exposes the Clojure namespace org.apache.storm.command.list as a Java class that can be run
 * through main. The static block loads the namespace's script. Each public method then fetches its
 * matching Var at call time: if the Var is bound, the method calls its function with this instance
 * (or the command-line arguments); if not, it uses the Object implementation, or throws in the
 * case of main.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class list {
    /**
     * Only the Var objects are interned here, not their values. Each method checks isBound on
     * every call, so rebinding a function in the namespace takes effect without reloading the
     * class.
     */
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.list",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.list",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.list",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.list",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.list",
            "-clone");
    static {
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/list");
    }

    
    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        // The function's result is cast to Boolean, so it must return a Boolean. A nil result
        // fails with a NullPointerException at booleanValue.
        return (f != null) ? ((Boolean) f.invoke(this, obj)).booleanValue() : super.equals(obj);
    }

    
    public String toString() {
        IFn f = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
        return (f != null)? (String) f.invoke(this) : super.toString();
    }

    
    public int hashCode() {
        IFn f = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
        return (f != null)? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    
    public Object clone() throws CloneNotSupportedException {
        IFn f = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
        return (f != null)? f.invoke(this) : super.clone();
    }

    public static void main(String[] args) {
        IFn f = mainVar.isBound() ? (IFn) mainVar.get() : null;
        if (f != null) {
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.command.list/-main not defined");
        }
    }

}
