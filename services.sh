#!/usr/bin/env bash
# Starts (or with "stop", stops) the services that 003_batch needs, as application.properties names them:
# HBase 1.4.6 + Phoenix 4.14.3 (stubs/hbase) with the Phoenix schema, Redis master + sentinel
# ("mymaster"), MariaDB with the database, user and zw_m_config table, and the geocoder stand-in
# (stubs/geocode) on the port of geocode.url.
# Needs the apt packages redis-server, redis-sentinel and mariadb-server; run as root (MariaDB service).
set -euo pipefail
cd "$(dirname "$0")"
data="${STORM_BATCH_DATA:-${TMPDIR:-/tmp}/storm-batch}"
props=003_batch/src/main/resources/application.properties
prop() { sed -n "s#^$1=##p" "$props"; }
redis_pw="$(prop redis.password)"
db="$(prop spring.datasource.mysqldatasource.url | sed 's#.*/##')"
db_user="$(prop spring.datasource.mysqldatasource.username)"
db_pw="$(prop spring.datasource.mysqldatasource.password)"
geo_port="$(prop geocode.url | sed 's#^http://[^:/]*:\([0-9]*\).*#\1#')"

if [ "${1:-start}" = stop ]; then
  redis-cli -p 26379 shutdown nosave 2>/dev/null || true
  redis-cli -p 6379 -a "$redis_pw" --no-auth-warning shutdown nosave 2>/dev/null || true
  bash stubs/hbase/stop.sh || true
  [ -f "$data/geocode.pid" ] && kill "$(cat "$data/geocode.pid")" 2>/dev/null; rm -f "$data/geocode.pid"
  exit 0
fi
mkdir -p "$data"

# HBase with Phoenix, then the Phoenix tables
bash stubs/hbase/start.sh
hbase_data="${HBASE_DATA:-${TMPDIR:-/tmp}/storm-batch-hbase}"
java --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED \
  --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED \
  -cp "stubs/hbase/conf:$(cat "$hbase_data/classpath.txt")" org.apache.phoenix.util.PhoenixRuntime \
  localhost:2181 003_batch/src/main/resources/schema/phoenix.sql > "$data/phoenix-schema.log" 2>&1 \
  || { tail -30 "$data/phoenix-schema.log"; exit 1; }
echo "Phoenix schema applied"

# Redis master on 6379 and a sentinel on 26379 watching it as "mymaster"
if ! redis-cli -p 6379 -a "$redis_pw" --no-auth-warning ping 2>/dev/null | grep -q PONG; then
  redis-server --port 6379 --requirepass "$redis_pw" --masterauth "$redis_pw" --daemonize yes \
    --dir "$data" --logfile "$data/redis.log"
fi
if ! redis-cli -p 26379 ping 2>/dev/null | grep -q PONG; then
  cat > "$data/sentinel.conf" <<CONF
port 26379
daemonize yes
dir $data
logfile $data/sentinel.log
sentinel monitor mymaster 127.0.0.1 6379 1
sentinel auth-pass mymaster $redis_pw
CONF
  redis-sentinel "$data/sentinel.conf"
fi
for _ in $(seq 1 30); do
  redis-cli -p 26379 sentinel get-master-addr-by-name mymaster 2>/dev/null | grep -q 6379 && break; sleep 1
done
echo "Redis and sentinel started"

# MariaDB: database, user and table
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS $db;
CREATE USER IF NOT EXISTS '$db_user'@'localhost' IDENTIFIED BY '$db_pw';
GRANT ALL ON $db.* TO '$db_user'@'localhost';
SQL
mysql -uroot "$db" < 003_batch/src/main/resources/schema/mysql.sql
echo "MariaDB ready"

# Geocoder stand-in
if ! curl -s "http://localhost:$geo_port/" >/dev/null 2>&1; then
  nohup java stubs/geocode/GeocodeStub.java "$geo_port" > "$data/geocode.log" 2>&1 &
  echo $! > "$data/geocode.pid"
  for _ in $(seq 1 30); do curl -s "http://localhost:$geo_port/" >/dev/null 2>&1 && break; sleep 1; done
fi
echo "Geocoder stand-in on port $geo_port"
