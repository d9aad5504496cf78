#!/bin/bash
# The start command (README "Start"): builds what changed, then runs the app under Robolectric from its
# launcher intent with the stand-in server up (src/test/java/com/pelneto/sample/StartApp.java), prints what
# the first screen shows and writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
