#!/usr/bin/env bash
# ./build.sh test  builds the app and runs its tests under Robolectric.
# ./build.sh run   builds it and starts it as Android would (see README), saving target/start-screen.png.
# It installs what it needs: Debian's aapt and framework resources, and the Maven artifacts.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -q -B -f aars/pom.xml dependency:copy-dependencies -DoutputDirectory=../target/aars
python3 tools/android_prepare.py
case "${1:-test}" in
  test) mvn -B test ;;
  run) mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
       cat target/start-screen.txt ;;
  *) echo "usage: ./build.sh [test|run]" >&2; exit 2 ;;
esac
