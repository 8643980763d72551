/*
 * Builds a JAAS login file that adds a Kerberos keytab login section for the KafkaClient context.
 * securityPrepare checks the JVM's current login Configuration for that section. If it is missing,
 * the method copies the file named by java.security.auth.login.config, appends a Krb5LoginModule
 * section, writes the result as jaas.conf beside the keytab, points the property at it and
 * refreshes. The read, append and write helpers run in that order over one shared StringBuilder.
 * Because the entry method is synchronized, callers in one JVM take turns, and later calls find
 * the section and change nothing.
 */
package org.apache.storm.kafka.security;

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
     * A null principal or keytab returns at once, so no file is written and no property changes.
     */
    public static synchronized void  securityPrepare(String principal, String keytab) {
        // If either principal or keytab is null, then the storm-kafka
        // uses the noSecurity mode.
        if (principal == null || keytab == null) {
            LOG.info("Use noSecurity mode in storm-kakfa.");
            return;
        }

        Configuration loginConf = Configuration.getConfiguration();
        // A null result means no KafkaClient section exists, which is the only case that generates
        // a file.
        AppConfigurationEntry[] configEntries = loginConf.getAppConfigurationEntry(KAFKA_CONTEXT_NAME);

        // Create jaas.conf for kafka client while there is no KafkaClient section
        // in the current login configuration.
        if (configEntries == null) {
            LOG.info("Start create jaas.conf for kafka client.");

            // The existing file's sections are copied into the new one, so this property must
            // already be set.
            String originJaasPath = System.getProperty(KERBEROS_AUTH_JASSCONF);
            if (originJaasPath == null) {
                throw new RuntimeException("Cann't find jaas.conf for worker.");
            }

            // Put the generated jaas.conf alongwith keytab.
            // And we assume that both keytab and jaas.conf are put at the same location.
            String targetJaasPath = keytab.substring(0, keytab.lastIndexOf(File.separator))
                    + File.separator + "jaas.conf";

            // Start to read the contents of the original jaas.conf.
            // And add some more fields to compose a full jaas section.
            StringBuilder stringBuilder = new StringBuilder();

            // The keytab directory sets the target, e.g. keytab /etc/keys/user.keytab gives
            // /etc/keys/jaas.conf. The property is switched only after the write succeeds, so an
            // IOException leaves the original path in effect.
            try {
                readJaasFile(stringBuilder, originJaasPath);
                appendJaasContext(stringBuilder, principal, keytab);
                writeJaasFile(stringBuilder, targetJaasPath);

                // Prepare to refresh jaas.conf by resetting the property and force refreshing.
                System.setProperty(KERBEROS_AUTH_JASSCONF, targetJaasPath);
                // Reloading makes the new KafkaClient section visible to later lookups in this
                // JVM.
                loginConf.refresh();

                LOG.info("Create jaas.conf for kafka client successfully.");
            } catch (IOException e) {
                LOG.error("Exception occur when rewrite jaas.conf for kafka client.");
                throw new RuntimeException(e);
            }
        } else {
            LOG.info("The jaas.conf for kafka client has been created, do nothing.");
        }
    }

    /**
     * Each line is written back with the platform separator, including the last line, so the
     * appended section always starts on a fresh line.
     */
    private static void readJaasFile(StringBuilder sb, String jaasPath) throws IOException{
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = new FileInputStream(jaasPath);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            while (line != null) {
                sb.append(line).append(LINE_SEPARATOR);
                line = reader.readLine();
            }
        } finally {
            closeQuietly(reader);
            closeQuietly(is);
        }
    }

    /**
     * The principal and keytab are inserted verbatim inside quotes. The option list ends with the
     * semicolon after debug=false, and the section closes with "};".
     */
    private static void appendJaasContext(StringBuilder sb, String principal, String keytab) {
        sb.append(KAFKA_CONTEXT_NAME + " {").append(LINE_SEPARATOR);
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
            // FileOutputStream replaces any existing jaas.conf at the target path.
            os = new FileOutputStream(targetPath);
            writer = new BufferedWriter(new OutputStreamWriter(os));
            writer.write(sb.toString());
        } finally {
            // The writer is closed before the stream so its buffered text is flushed through
            // first.
            closeQuietly(writer);
            closeQuietly(os);
        }
    }

    /**
     * Null is skipped, and a close failure is only logged, never rethrown.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException e) {
            LOG.warn("There is an IOException in closeQuietly.");
        }
    }

}
