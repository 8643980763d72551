/*
 * Hands a program entry point and the equals, toString, hashCode and clone methods to functions in
 * the Clojure namespace org.apache.storm.command.config-value. Class initialization interns one
 * Var per method, then loads the namespace so that its definitions bind them. Every call reads its
 * Var; when bound, the function runs with this first, and when unbound, the Object method runs
 * instead, or main throws UnsupportedOperationException.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class config_value {

    /**
     * The namespace name uses a hyphen, while the load path below uses an underscore. Both
     * spellings must stay in step with the namespace for the Vars to get bound.
     */
    private static final Var mainVar = Var.internPrivate("org.apache.storm.command.config-value", "-main");
    private static final Var equalsVar = Var.internPrivate("org.apache.storm.command.config-value", "-equals");
    private static final Var toStringVar = Var.internPrivate("org.apache.storm.command.config-value", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("org.apache.storm.command.config-value", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("org.apache.storm.command.config-value", "-clone");

    static {
        RT.var("clojure.core", "load").invoke("/org/apache/storm/command/config_value");
    }

    public boolean equals(Object other) {
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        if(f != null) {
            // The function must return a Boolean, because a nil or non-Boolean result fails the
            // cast or the unboxing.
            return (Boolean) f.invoke(this, other);
        } else {
            return super.equals(other);
        }
    }

    public String toString() {
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        return (String) ((f != null) ? f.invoke(this) : super.toString());
    }

    public int hashCode() {
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        return (f != null) ? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    public Object clone() throws CloneNotSupportedException {
        IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
        return (f != null) ? f.invoke(this) : super.clone();
    }

    public static void main(String[] args) {
        IFn f = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if(f != null) {
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.command.config-value/-main not defined");
        }
    }

}
