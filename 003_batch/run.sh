#!/usr/bin/env bash
# Builds 003_batch and runs BatchApplication against the services of ../services.sh:
# without arguments it asks for a mode on the console; `run.sh <topologyName>` submits the topology.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -f ../pom.xml -pl 003_batch -am -DskipTests install
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED \
  --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED \
  -cp "target/classes:$(cat target/classpath.txt)" com.zw.storm.batch.BatchApplication "$@"
