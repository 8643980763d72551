/*
 * Gives the Clojure namespace org.apache.storm.command.shell-submission a Java class identity and
 * a main entry point. Loading the class runs the namespace's script. The Object overrides and main
 * each fetch a Var from the namespace when called and invoke its function if bound. If the Var is
 * not bound, the overrides use Object's behavior and main raises UnsupportedOperationException.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class shell_submission {
    /**
     * All five Vars live in the same namespace, and internPrivate creates each one if the script
     * has not defined it yet. Interning therefore never fails; an undefined function only shows up
     * later as an unbound Var.
     */
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.shell-submission",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.shell-submission",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.shell-submission",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.shell-submission",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.shell-submission",
            "-clone");
    static {
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/shell_submission");
    }

    
    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        // equals passes both this instance and the other object to the function, whose result must
        // be a Boolean.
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
            // main's return value is discarded, so whatever the function returns has no effect on
            // the process.
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.command.shell-submission/-main not defined");
        }
    }

}
