/*
 * Bridges the Clojure namespace org.apache.storm.command.set-log-level to a Java class that can be
 * launched through main. The static initializer loads the namespace's script first. Each method
 * then looks up its Var from that namespace on every call, delegating when the Var is bound and
 * otherwise falling back to Object behavior or an exception.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class set_log_level {
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.set-log-level",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.set-log-level",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.set-log-level",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.set-log-level",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.set-log-level",
            "-clone");
    static {
        // The path has no extension, and clojure.core/load resolves it against the classpath. It
        // uses the underscored file name even though the namespace name contains hyphens.
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/set_log_level");
    }

    
    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        return (f != null) ? ((Boolean) f.invoke(this, obj)).booleanValue() : super.equals(obj);
    }

    
    public String toString() {
        IFn f = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
        // A bound function must return a String or nil. Any other value fails the cast with
        // ClassCastException.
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
            // Arguments are turned into a seq and spread, so a function taking fixed parameters
            // fails unless the argument count matches.
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.command.set-log-level/-main not defined");
        }
    }

}
