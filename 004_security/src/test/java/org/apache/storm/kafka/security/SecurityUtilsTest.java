/*
 * Writes a JAAS file with only a StormClient section and points java.security.auth.login.config at
 * it. It then calls securityPrepare and checks that jaas.conf, written in the keytab's directory,
 * starts with the original section and adds a KafkaClient section with that keytab and principal.
 * It also checks that the property now names the new file and that the JAAS configuration in force
 * finds KafkaClient.
 */
package org.apache.storm.kafka.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.security.auth.login.Configuration;

import org.junit.Test;

public class SecurityUtilsTest {

    @Test
    public void writesJaasFileWithKafkaClientSectionBesideTheKeytab() throws Exception {
        File dir = Files.createTempDirectory("jaas").toFile();
        File origin = new File(dir, "worker.conf");
        Files.write(origin.toPath(), "StormClient {\ncom.sun.security.auth.module.Krb5LoginModule required;\n};\n".getBytes());
        File keytabDir = new File(dir, "keytabs");
        // Only the directory exists; the keytab file itself is never created.
        keytabDir.mkdir();
        String keytab = new File(keytabDir, "storm.keytab").getPath();
        // This JVM-wide property is not restored, so it stays on the written file for later tests
        // in the same JVM.
        System.setProperty("java.security.auth.login.config", origin.getPath());

        SecurityUtils.securityPrepare("storm@EXAMPLE.COM", keytab);

        File written = new File(keytabDir, "jaas.conf");
        String text = new String(Files.readAllBytes(written.toPath()), Charset.defaultCharset());
        assertTrue(text.startsWith("StormClient {"));
        assertTrue(text.contains("KafkaClient {"));
        assertTrue(text.contains("keyTab=\"" + keytab + "\""));
        assertTrue(text.contains("principal=\"storm@EXAMPLE.COM\""));
        assertEquals(written.getPath(), System.getProperty("java.security.auth.login.config"));
        // getAppConfigurationEntry gives null for a name that is not configured, so this passes
        // only if the configuration in force reads the new file.
        assertNotNull(Configuration.getConfiguration().getAppConfigurationEntry("KafkaClient"));
    }
}
