/*
 * Gives Java callers a local DRPC object whose methods each run a Clojure function rather than
 * Java code. Loading the class interns one Var per method, named "-" plus the method name in the
 * org.apache.storm.LocalDRPC namespace, and then loads the Clojure source that binds them. Every
 * call checks whether its Var is bound and invokes the function with this as the first argument,
 * followed by the call's own arguments. equals, toString, hashCode and clone fall back to Object's
 * behaviour when their Var is unbound. The constructor, the interface methods and main throw
 * UnsupportedOperationException instead.
 */
package org.apache.storm;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.storm.generated.DRPCRequest;

public class LocalDRPC implements ILocalDRPC {
    
    /**
     * Each Var is looked up again through isBound on every call, so what a method does depends on
     * the binding at call time, not at class load.
     */
    private static final Var initVar;
    private static final Var mainVar;
    private static final Var fetchRequestVar;
    private static final Var toStringVar;
    private static final Var getServiceIdVar;
    private static final Var shutdownVar;
    private static final Var failRequestVar;
    private static final Var cloneVar;
    private static final Var executeVar;
    private static final Var hashCodeVar;
    private static final Var equalsVar;
    private static final Var resultVar;
    /**
     * Set once in the constructor from element 1 of the sequence that -init returns; it is public,
     * and the Clojure functions receive the instance as their first argument.
     */
    public final Object state;
    
    // Interns the method vars, then loads the Clojure implementation that binds them.
    static {
        initVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-init");
        mainVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-main");
        fetchRequestVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-fetchRequest");
        toStringVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-toString");
        getServiceIdVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-getServiceId");
        shutdownVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-shutdown");
        failRequestVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-failRequest");
        cloneVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-clone");
        executeVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-execute");
        hashCodeVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-hashCode");
        equalsVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-equals");
        resultVar = Var.internPrivate("org.apache.storm.LocalDRPC", "-result");
        // This runs after every Var above is interned, so the definitions in the loaded source
        // attach to these same Var objects.
        RT.var("clojure.core", "load").invoke("/org/apache/storm/LocalDRPC");
    }
    
    public LocalDRPC() {
        super();
        // -init is invoked with no arguments, and super() has already run with no arguments as
        // well.
        Object initFn = LocalDRPC.initVar.isBound() ? LocalDRPC.initVar.get() : null;
        if (initFn != null) {
            Object initResult = ((IFn)initFn).invoke();
            // Element 0 is fetched, but its value is not used.
            RT.nth(initResult, 0);
            this.state = RT.nth(initResult, 1);
        } else {
            // With -init unbound no instance can be built, so every other instance method needs a
            // bound -init first.
            throw new UnsupportedOperationException("org.apache.storm.LocalDRPC/-init not defined");
        }
    }
    
    @Override
    public boolean equals(final Object other) {
        Object fn = LocalDRPC.equalsVar.isBound() ? LocalDRPC.equalsVar.get() : null;
        // An unbound -equals leaves Object's identity comparison in place; a bound one must return
        // a Boolean, or the cast or unboxing fails.
        return (fn != null) ? ((Boolean)((IFn)fn).invoke(this, other)) : super.equals(other);
    }
    
    @Override
    public String toString() {
        Object fn = LocalDRPC.toStringVar.isBound() ? LocalDRPC.toStringVar.get() : null;
        return (String)((fn != null) ? ((IFn)fn).invoke(this) : super.toString());
    }
    
    @Override
    public int hashCode() {
        Object fn = LocalDRPC.hashCodeVar.isBound() ? LocalDRPC.hashCodeVar.get() : null;
        // Any Number is accepted and narrowed with intValue, so a Long 4294967297 (2^32 + 1) gives
        // the hash code 1.
        return (fn != null) ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object fn = LocalDRPC.cloneVar.isBound() ? LocalDRPC.cloneVar.get() : null;
        return (fn != null) ? ((IFn)fn).invoke(this) : super.clone();
    }
    
    @Override
    public String getServiceId() {
        Object fn = LocalDRPC.getServiceIdVar.isBound() ? LocalDRPC.getServiceIdVar.get() : null;
        if (fn != null) {
            return (String)((IFn)fn).invoke(this);
        }
        // Unlike the Object methods above, interface methods have no Java fallback.
        throw new UnsupportedOperationException("getServiceId (org.apache.storm.LocalDRPC/-getServiceId not defined?)");
    }
    
    @Override
    public String execute(final String function, final String args) {
        Object fn = LocalDRPC.executeVar.isBound() ? LocalDRPC.executeVar.get() : null;
        if (fn != null) {
            // The function name and argument string are passed through unchanged, and the result
            // must be a String or null.
            return (String)((IFn)fn).invoke(this, function, args);
        }
        throw new UnsupportedOperationException("execute (org.apache.storm.LocalDRPC/-execute not defined?)");
    }
    
    @Override
    public void result(final String id, final String result) {
        Object fn = LocalDRPC.resultVar.isBound() ? LocalDRPC.resultVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this, id, result);
        } else {
            throw new UnsupportedOperationException("result (org.apache.storm.LocalDRPC/-result not defined?)");
        }
    }
    
    @Override
    public void failRequest(final String id) {
        Object fn = LocalDRPC.failRequestVar.isBound() ? LocalDRPC.failRequestVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this, id);
        } else {
            throw new UnsupportedOperationException("failRequest (org.apache.storm.LocalDRPC/-failRequest not defined?)");
        }
    }
    
    @Override
    public DRPCRequest fetchRequest(final String functionName) {
        Object fn = LocalDRPC.fetchRequestVar.isBound() ? LocalDRPC.fetchRequestVar.get() : null;
        if (fn != null) {
            // A null result passes the cast and reaches the caller as null.
            return (DRPCRequest)((IFn)fn).invoke(this, functionName);
        }
        throw new UnsupportedOperationException("fetchRequest (org.apache.storm.LocalDRPC/-fetchRequest not defined?)");
    }
    
    @Override
    public void shutdown() {
        Object fn = LocalDRPC.shutdownVar.isBound() ? LocalDRPC.shutdownVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            throw new UnsupportedOperationException("shutdown (org.apache.storm.LocalDRPC/-shutdown not defined?)");
        }
    }
    
    public static void main(final String[] args) {
        Object fn = LocalDRPC.mainVar.isBound() ? LocalDRPC.mainVar.get() : null;
        if (fn != null) {
            ((IFn)fn).applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.LocalDRPC/-main not defined");
        }
    }
}
