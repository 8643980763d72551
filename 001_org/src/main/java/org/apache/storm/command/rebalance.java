/*
 * Wraps the Clojure namespace org.apache.storm.command.rebalance in a Java class with a main
 * method. Loading the class runs the namespace's script, which is expected to define the delegated
 * functions. Every public method reads its Var at call time and calls the bound function with this
 * instance or with the arguments. Unbound Vars make the Object overrides use Object's own behavior
 * and make main throw.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class rebalance {
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.rebalance",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.rebalance",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.rebalance",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.rebalance",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.rebalance",
            "-clone");
    static {
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/rebalance");
    }

    
    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        // With no bound function, equality falls back to reference identity through Object.equals,
        // and hashCode likewise uses the identity hash, so the two stay consistent.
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
            // Of the delegating methods, only main throws when its Var is unbound; the others fall
            // back to Object behavior instead.
            throw new UnsupportedOperationException("org.apache.storm.command.rebalance/-main not defined");
        }
    }

}
