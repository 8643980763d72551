/*
 * Gives the Clojure namespace org.apache.storm.command.kill-workers a Java class with a main entry
 * point. Initializing the class loads that namespace's script. After that, main and the equals,
 * toString, hashCode and clone overrides each look up a Var in the namespace on every call. When
 * the Var is bound they delegate to its function; otherwise main throws and the overrides fall
 * back to Object behavior.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class kill_workers {
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.kill-workers",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.kill-workers",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.kill-workers",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.kill-workers",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.kill-workers",
            "-clone");
    static {
        // Runs once when the class initializes, before any method reads a Var, so the script's
        // definitions can bind them. If loading throws, the class fails to initialize and no
        // method here can be used.
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/kill_workers");
    }

    
    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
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
            // applyTo passes each array element as a separate parameter. An empty array gives a
            // null seq, so the function is called with no arguments.
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.command.kill-workers/-main not defined");
        }
    }

}
