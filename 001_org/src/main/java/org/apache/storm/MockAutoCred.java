/*
 * Implements three Storm credential plugin interfaces by handing each call to a Clojure function
 * held in a Var of the org.apache.storm.MockAutoCred namespace. The static block interns every Var
 * before it loads the Clojure source that binds them. Each method passes this first and then its
 * own arguments. No constructor is declared, so there is no -init step and no per-instance state.
 * The two populateCredentials overloads first look for a Var specific to their argument count and
 * otherwise share the general -populateCredentials Var. The Object methods fall back to Java
 * defaults; the others throw UnsupportedOperationException when their function is unbound.
 */
package org.apache.storm;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Map;

import javax.security.auth.Subject;

import org.apache.storm.security.INimbusCredentialPlugin;
import org.apache.storm.security.auth.IAutoCredentials;
import org.apache.storm.security.auth.ICredentialsRenewer;

/**
 * Only the implicit no-argument constructor exists, so instances carry no state of their own.
 */
public class MockAutoCred implements INimbusCredentialPlugin, IAutoCredentials, ICredentialsRenewer {
    
    private static final Var mainVar;
    private static final Var toStringVar;
    private static final Var shutdownVar;
    private static final Var updateSubjectVar;
    private static final Var renewVar;
    private static final Var populateCredentialsVar;
    private static final Var cloneVar;
    private static final Var hashCodeVar;
    private static final Var prepareVar;
    private static final Var populateSubjectVar;
    private static final Var equalsVar;
    /**
     * The two arity-specific Vars are consulted before the general populateCredentialsVar, which
     * lets each overload be bound separately.
     */
    private static final Var populateCredentialsMapMapVar;
    private static final Var populateCredentialsMapVar;

    // Interns the method vars, then loads the Clojure implementation that binds them.
    static {
        mainVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-main");
        toStringVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-toString");
        shutdownVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-shutdown");
        updateSubjectVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-updateSubject");
        renewVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-renew");
        populateCredentialsVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-populateCredentials");
        cloneVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-clone");
        hashCodeVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-hashCode");
        prepareVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-prepare");
        populateSubjectVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-populateSubject");
        equalsVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-equals");
        populateCredentialsMapMapVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-populateCredentials-Map-Map");
        populateCredentialsMapVar = Var.internPrivate("org.apache.storm.MockAutoCred", "-populateCredentials-Map");
        // Loading happens only after all thirteen Vars exist, so the definitions bind these
        // objects rather than new ones.
        RT.var("clojure.core", "load").invoke("/org/apache/storm/MockAutoCred");
    }

    @Override
    public boolean equals(final Object other) {
        Object fn = MockAutoCred.equalsVar.isBound() ? MockAutoCred.equalsVar.get() : null;
        if (fn != null) {
            Object isEqual = ((IFn)fn).invoke(this, other);
            // A null or non-Boolean result from -equals throws here instead of returning false.
            return ((Boolean)isEqual).booleanValue();
        }
        return super.equals(other);
    }

    @Override
    public String toString() {
        Object fn = MockAutoCred.toStringVar.isBound() ? MockAutoCred.toStringVar.get() : null;
        if (fn != null) {
            return (String)((IFn)fn).invoke(this);
        }
        return super.toString();
    }

    @Override
    public int hashCode() {
        Object fn = MockAutoCred.hashCodeVar.isBound() ? MockAutoCred.hashCodeVar.get() : null;
        if (fn != null) {
            Object hash = ((IFn)fn).invoke(this);
            // The hash may be any Number and is narrowed with intValue, so values outside the int
            // range wrap around.
            return ((Number)hash).intValue();
        }
        return super.hashCode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object fn = MockAutoCred.cloneVar.isBound() ? MockAutoCred.cloneVar.get() : null;
        if (fn != null) {
            return ((IFn)fn).invoke(this);
        }
        return super.clone();
    }

    @Override
    public void prepare(final Map conf) {
        Object fn = MockAutoCred.prepareVar.isBound() ? MockAutoCred.prepareVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this, conf);
            // The return is needed to skip the throw that follows, which is reached only when
            // -prepare is unbound.
            return;
        }
        throw new UnsupportedOperationException("prepare (org.apache.storm.MockAutoCred/-prepare not defined?)");
    }

    @Override
    public void populateCredentials(final Map credentials, final Map conf) {
        // When only -populateCredentials is bound, both overloads call it, once with two arguments
        // after this and once with one, so that function must accept both arities.
        Object fn = MockAutoCred.populateCredentialsMapMapVar.isBound() ? MockAutoCred.populateCredentialsMapMapVar.get() : null;
        if (fn == null) {
            fn = (MockAutoCred.populateCredentialsVar.isBound() ? MockAutoCred.populateCredentialsVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("populateCredentials (org.apache.storm.MockAutoCred/-populateCredentials not defined?)");
            }
        }
        ((IFn)fn).invoke(this, credentials, conf);
    }

    @Override
    public void shutdown() {
        Object fn = MockAutoCred.shutdownVar.isBound() ? MockAutoCred.shutdownVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this);
        } else {
            throw new UnsupportedOperationException("shutdown (org.apache.storm.MockAutoCred/-shutdown not defined?)");
        }
    }

    @Override
    public void populateSubject(final Subject subject, final Map credentials) {
        // populateSubject and updateSubject take the same arguments but use separate Vars, with no
        // fallback from one to the other.
        Object fn = MockAutoCred.populateSubjectVar.isBound() ? MockAutoCred.populateSubjectVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this, subject, credentials);
        } else {
            throw new UnsupportedOperationException("populateSubject (org.apache.storm.MockAutoCred/-populateSubject not defined?)");
        }
    }

    @Override
    public void updateSubject(final Subject subject, final Map credentials) {
        Object fn = MockAutoCred.updateSubjectVar.isBound() ? MockAutoCred.updateSubjectVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this, subject, credentials);
        } else {
            throw new UnsupportedOperationException("updateSubject (org.apache.storm.MockAutoCred/-updateSubject not defined?)");
        }
    }

    @Override
    public void populateCredentials(final Map credentials) {
        // The one-argument overload prefers "-populateCredentials-Map" and falls back to the
        // shared Var; it throws only when both are unbound.
        Object fn = MockAutoCred.populateCredentialsMapVar.isBound() ? MockAutoCred.populateCredentialsMapVar.get() : null;
        if (fn == null) {
            fn = (MockAutoCred.populateCredentialsVar.isBound() ? MockAutoCred.populateCredentialsVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("populateCredentials (org.apache.storm.MockAutoCred/-populateCredentials not defined?)");
            }
        }
        ((IFn)fn).invoke(this, credentials);
    }

    @Override
    public void renew(final Map credentials, final Map conf) {
        // renew receives the credentials map followed by the configuration map.
        Object fn = MockAutoCred.renewVar.isBound() ? MockAutoCred.renewVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this, credentials, conf);
        } else {
            throw new UnsupportedOperationException("renew (org.apache.storm.MockAutoCred/-renew not defined?)");
        }
    }

    /**
     * Like the instance methods, main forwards to a Clojure function, -main.
     */
    public static void main(final String[] args) {
        Object fn = MockAutoCred.mainVar.isBound() ? MockAutoCred.mainVar.get() : null;
        if (fn != null) {
            ((IFn)fn).applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.MockAutoCred/-main not defined");
        }
    }
}
