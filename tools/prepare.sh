#!/bin/bash
# Runs in generate-sources: copies src/main/java less build-excludes.txt into <target>/app-src,
# unpacks the AARs, and makes R and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
case "$T" in /*) ;; *) T="$PWD/$T" ;; esac
mkdir -p "$T/app-src" "$T/classes" "$T/generated-sources/r" "$T/aar"

# 1. sources, less the excluded ones (paths are written from the project root)
rm -rf "$T/app-src"; cp -a src/main/java "$T/app-src"
cat build-excludes.txt $([ -f build-excludes.local.txt ] && echo build-excludes.local.txt) | grep -vE '^\s*(#|$)' | sed -E "s#^src/main/java/#$T/app-src/#" | xargs -r -d "\n" rm -rf

# 2. AARs: classes into target/classes, res for aapt
S=""; PK=""
for f in "$T"/aar/*.aar; do
  d=${f%.aar}
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
    [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    PK="$PK:$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
APP_PK="com.torrerix.education:com.torrerix.component:com.branevan.game.business:com.dorvoro.common"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/classes/resources.ap_" --extra-packages "$APP_PK$PK"

# 3. where Robolectric finds them
mkdir -p "$T/classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.calbelio.bjcy\n' \
  "$T/classes/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" \
  > "$T/classes/com/android/tools/test_config.properties"
