#!/usr/bin/env bash
# Runs from `mvn` (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
# puts their classes into target/classes, builds R (final ids) and target/resources.ap_ with Debian's aapt,
# and makes the API stand-in's self-signed certificate for the host names in stubs/hosts.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/libclasses $T/generated-sources/r $T/aar

# AARs built against the old support library are moved to AndroidX first.
JCP=$(ls $T/jetifier/*.jar | tr '\n' ':')
for a in $T/aars/com.prolificinteractive.material-calendarview-*.aar $T/aars/fr.avianey.*.aar; do
  [ -f "$a" ] || continue
  out=$T/aars-jetified/$(basename "$a")
  if [ ! -f "$out" ]; then
    mkdir -p $T/aars-jetified
    java -cp "$JCP" buildtools/Jetify.java "$a" "$out"
  fi
done

pkgs=()
resdirs=()
for a in $T/aars/*.aar; do
  name=$(basename "$a" .aar)
  [ -f "$T/aars-jetified/$name.aar" ] && a=$T/aars-jetified/$name.aar
  d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/libclasses -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/libclasses -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      # aapt 1 reads neither <id name/> nor a format on android: attrs, and needs @+id in library layouts
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "androidx.lifecycle.runtime" ]; then pkgs+=("$p"); fi
done

cp -a $T/libclasses/. $T/classes/
printf '%s\n' "${resdirs[@]}" | grep -v '^-S$' > $T/aar-res-dirs.txt

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "$extra" > $T/aar-packages.txt

# The stand-in's https certificate, for every host name in stubs/hosts.
KS=$T/stub-keystore.p12
if [ ! -f $KS ] || [ stubs/hosts -nt $KS ]; then
  rm -f $KS
  san=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "dns:%s,", $i}' stubs/hosts | sed 's/,$//')
  keytool -genkeypair -keystore $KS -storetype PKCS12 -storepass standin -keypass standin \
    -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in -ext "SAN=$san" >/dev/null 2>&1
fi
