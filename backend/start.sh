#!/bin/bash
# Starts PostgreSQL and a local Parse Server on http://127.0.0.1:1337/parse (idempotent).
# Stop: kill "$(cat backend/parse-server.pid)"
set -e
cd "$(dirname "$0")"
health() { curl -fs http://127.0.0.1:1337/parse/health >/dev/null; }
if health; then echo "Parse Server already running"; exit 0; fi

pg_isready -q -h 127.0.0.1 -p 5432 || pg_ctlcluster 15 main start
for i in $(seq 30); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 1; done
psql_pg() { su postgres -c "psql -qtAX -c \"$1\""; }
[ "$(psql_pg "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] ||
  psql_pg "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(psql_pg "SELECT 1 FROM pg_database WHERE datname='glowood'")" = 1 ] ||
  psql_pg "CREATE DATABASE glowood OWNER parse"

nohup node_modules/.bin/parse-server config.json >>parse-server.log 2>&1 &
echo $! >parse-server.pid
for i in $(seq 60); do
  if health; then echo "Parse Server up (pid $(cat parse-server.pid))"; exit 0; fi
  sleep 1
done
echo "Parse Server did not answer; see backend/parse-server.log" >&2; exit 1
