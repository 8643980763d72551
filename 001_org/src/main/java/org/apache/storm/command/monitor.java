/*
 * Provides a runnable Java class backed by the Clojure namespace org.apache.storm.command.monitor.
 * Class initialization loads the namespace's script. Afterwards main, equals, toString, hashCode
 * and clone each resolve a Var from that namespace when called and forward to it if it is bound.
 * Otherwise they fall back to Object's implementation, or throw UnsupportedOperationException in
 * the case of main.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class monitor {
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.monitor",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.monitor",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.monitor",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.monitor",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.monitor",
            "-clone");
    static {
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/monitor");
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
        // The function's result only has to be some Number. intValue truncates it, so a Long of
        // 4294967297 yields a hash of 1.
        return (f != null)? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    
    public Object clone() throws CloneNotSupportedException {
        IFn f = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
        // With no bound function, super.clone throws CloneNotSupportedException, because this
        // class does not implement Cloneable.
        return (f != null)? f.invoke(this) : super.clone();
    }

    public static void main(String[] args) {
        IFn f = mainVar.isBound() ? (IFn) mainVar.get() : null;
        if (f != null) {
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.command.monitor/-main not defined");
        }
    }

}
