/*
 * Prepares Kerberos login for the Solr client by making sure the JVM's JAAS configuration holds a
 * "KafkaClient" context. securityPrepare looks up that context in the current Configuration. If it
 * is missing, the method reads the file named by java.security.auth.login.config into a buffer and
 * appends a Krb5LoginModule keytab context. It then writes the result as jaas.conf beside the
 * keytab, points the system property at it and refreshes the configuration. Because the method is
 * synchronized, callers in one JVM run the check and the rewrite one at a time.
 */
package org.apache.storm.solr.security;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityUtils {
    private static final Logger LOG = LoggerFactory.getLogger(SecurityUtils.class);
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String KERBEROS_AUTH_JASSCONF = "java.security.auth.login.config";
    private static final String KAFKA_CONTEXT_NAME = "KafkaClient";

    /**
     * Either argument being null skips all Kerberos setup. An existing KafkaClient entry also
     * makes the call do nothing, so a call after a successful rewrite and refresh leaves the files
     * alone.
     */
    public synchronized static void securityPrepare(String principal, String keytab) {
        if (principal == null || keytab == null)  {
            LOG.info("Use noSecurity mode in storm-solr.");
            return;
        }
        Configuration login_conf = Configuration.getConfiguration();

        AppConfigurationEntry configurationEntries[] = login_conf.getAppConfigurationEntry(KAFKA_CONTEXT_NAME);

        // A null array means no context of this name is configured yet.
        if(configurationEntries == null) {
            LOG.info("Start create jaas.conf for solr client.");
            String origin_jaas_path = System.getProperty(KERBEROS_AUTH_JASSCONF);
            // With no existing configuration file there is nothing to copy, so the call fails.
            if (origin_jaas_path == null) {
                throw new RuntimeException("Cann't find jaas.conf for worker.");
            }
            String target_jaas_path;
            StringBuilder builder = new StringBuilder();
            // The new jaas.conf is written into the keytab's directory.
            int lastFileSeparatorIndex = keytab.lastIndexOf(File.separator);
            // For keytab "/opt/keys/user.keytab" this yields "/opt/keys/jaas.conf". The keytab
            // must contain File.separator, or substring(0, -1) throws.
            target_jaas_path = keytab.substring(0, lastFileSeparatorIndex) + File.separator + "jaas.conf";
            try {
                readJaasFile(builder, origin_jaas_path);
                appendJaasContext(builder, principal, keytab);
                writeJaasFile(builder, target_jaas_path);
                // The property must name the new file before refresh, because the refresh reloads
                // the file from that location.
                System.setProperty(KERBEROS_AUTH_JASSCONF, target_jaas_path);
                login_conf.refresh();
                LOG.info("Create jaas.conf for solr client successfully.");
            } catch (IOException e) {
                LOG.error("Exception occur when rewrite jaas.conf for solr client.");
                throw new RuntimeException(e);
            }
        } else {
            LOG.info("The jaas.conf for solr client has been created, do nothing.");
        }
    }

    /**
     * Reads with the platform default charset and ends every line with the platform separator, so
     * the original contexts come before the appended one.
     */
    private static void readJaasFile(StringBuilder sb, String jaasPath) throws IOException {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = new FileInputStream(jaasPath);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            while(line != null) {
                sb.append(line).append(LINE_SEPARATOR);
                line = reader.readLine();
            }
        } finally {
            closeQuietly(reader);
            closeQuietly(is);
        }
    }

    /**
     * Principal and keytab go between double quotes exactly as given. The last option ends with
     * ";" and the block with "};", as JAAS syntax needs.
     */
    private static void appendJaasContext(StringBuilder sb, String principal, String keytab) {
        sb.append(KAFKA_CONTEXT_NAME).append(" {").append(LINE_SEPARATOR);
        sb.append("com.sun.security.auth.module.Krb5LoginModule required").append(LINE_SEPARATOR);
        sb.append("useKeyTab=true").append(LINE_SEPARATOR);
        sb.append("keyTab=\"" + keytab + "\"").append(LINE_SEPARATOR);
        sb.append("principal=\"" + principal + "\"").append(LINE_SEPARATOR);
        sb.append("useTicketCache=false").append(LINE_SEPARATOR);
        sb.append("storeKey=true").append(LINE_SEPARATOR);
        sb.append("debug=false;").append(LINE_SEPARATOR);
        sb.append("};").append(LINE_SEPARATOR);
    }

    private static void writeJaasFile(StringBuilder sb, String targetPath) throws IOException {
        OutputStream os = null;
        BufferedWriter writer = null;
        try {
            // Any existing jaas.conf at this path is overwritten.
            os = new FileOutputStream(targetPath);
            writer = new BufferedWriter(new OutputStreamWriter(os));
            writer.write(sb.toString());
        } finally {
            // The writer is closed first so its buffered text is flushed into the stream before
            // the stream itself is closed.
            closeQuietly(writer);
            closeQuietly(os);
        }
    }

    /**
     * Skips streams that were never opened and only logs close failures, so an exception from the
     * caller's try block is not replaced.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if(closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOG.warn("There is an IOException in closeQuietly.");
        }
    }
}
