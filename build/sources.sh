#!/bin/bash
# Copies the sources that the build compiles into android/target/src/{main,stubs}: every .java
# and .kt file of src/main/java and stubs/src/main/java but those that build/excluded.txt names
# (paths relative to their source root).
set -e
cd "$(dirname "$0")/.."
copy() {
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' |
    grep -vxF -f "$OLDPWD/build/excluded.txt" || true) > "$2.list"
  tar -C "$1" -cf - -T "$2.list" | tar -C "$2" -xpf -
}
copy src/main/java android/target/src/main
copy stubs/src/main/java android/target/src/stubs
