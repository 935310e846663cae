#!/bin/bash
# Starts the app: PostgreSQL and the seeded Parse Server when they are not up, then MainActivity
# under Robolectric until the home screen shows, and prints what the screen shows.
set -e
cd "$(dirname "$0")"
[ -d backend/node_modules ] || (cd backend && npm ci --no-audit --no-fund)
if ! curl -fs http://127.0.0.1:1337/parse/health >/dev/null; then
  bash backend/start.sh
  bash backend/seed.sh
fi
mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
