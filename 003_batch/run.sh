#!/usr/bin/env bash
# Builds 003_batch and runs BatchApplication against the services of ../services.sh:
# without arguments it asks for a mode on the console; `run.sh <topologyName>` builds the topology jar
# (target/storm-batch-1.0.0-topology.jar) and submits it to the Storm cluster (nimbus on localhost:6627).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -f ../pom.xml -pl 003_batch -am -DskipTests install
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
storm_jar=()
if [ $# -gt 0 ]; then
  mvn -B -q -Ptopology -DskipTests package
  storm_jar=(-Dstorm.jar=target/storm-batch-1.0.0-topology.jar)
fi
exec java "${storm_jar[@]}" --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED \
  --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED \
  -cp "target/classes:$(cat target/classpath.txt)" com.zw.storm.batch.BatchApplication "$@"
