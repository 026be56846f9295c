#!/usr/bin/env bash
# Resource step of the Maven build (initialize phase): unpacks the AARs that Maven copied, makes R for the
# app and every library package and the resource table with Debian's aapt 1, and writes Robolectric's
# test_config.properties. Argument: the work folder (target/aar).
set -e
out=$1
base=$(cd "$(dirname "$0")" && pwd)
rm -rf "$out/x" "$out/classes" "$out/r" "$out/test-config"
mkdir -p "$out/x" "$out/classes" "$out/r" "$out/test-config/com/android/tools"
res=(-S "$base/src/main/res")
pkgs=()
for f in "$out"/files/*.aar; do
  d="$out/x/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  # -DD: the jars hold 1970 timestamps, which maven-resources-plugin would take as not newer than target/classes
  if [ -f "$d/classes.jar" ]; then unzip -q -o -DD "$d/classes.jar" -d "$out/classes"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects <id name="x"/> in values
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    fi
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_custom_package=com.melroren\n' "$out/resources.ap_" \
  > "$out/test-config/com/android/tools/test_config.properties"
