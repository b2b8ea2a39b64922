#!/usr/bin/env bash
# Quick compile check while working on part of the app, beside other work in the same tree:
#   bash buildtools/check.sh <name> <java files or folders...>
# Makes R from src/main/res into /tmp/check-<name> and compiles the given files (and what they use,
# through -sourcepath) into it. Needs one `mvn generate-sources` first (target/aar, target/classpath.txt).
set -uo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
out=/tmp/check-$name
rm -rf "$out"; mkdir -p "$out/r" "$out/classes"
res=(); while read -r d; do res+=(-S "$d"); done < target/aar-res-dirs.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(cat target/aar-packages.txt)" \
  -J "$out/r" 2>&1 | grep -v "nothing matches overlay" || true
[ -n "$(find "$out/r" -name R.java)" ] || { echo "aapt failed"; exit 1; }
files=()
for a in "$@"; do
  if [ -d "$a" ]; then while IFS= read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi
done
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 -d "$out/classes" \
  -cp "$(cat target/classpath.txt):target/libclasses" \
  -sourcepath "src/main/java:stubs/android:$out/r" "${files[@]}" 2>&1 | grep -v '^Note:'
