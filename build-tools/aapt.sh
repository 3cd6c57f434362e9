#!/usr/bin/env bash
# Compiles the app's res/ plus the res/ of every unpacked AAR with Debian's aapt (v1),
# generating R.java for the app package and (via --extra-packages) for every library package,
# a resources apk (resources.ap_) and com/android/tools/test_config.properties for Robolectric.
# Usage: aapt.sh <app basedir> <aars dir (from android-deps)> <app target dir>
set -euo pipefail
APP="$(cd "$1" && pwd)"; AARS="$(cd "$2" && pwd)"; T="$3"
mkdir -p "$T"; T="$(cd "$T" && pwd)"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

MANIFEST="$APP/src/main/AndroidManifest.xml"
GEN="$T/generated-sources/r"
CFG="$T/generated-test-resources/aapt"
APK="$T/resources.ap_"

# Skip when nothing changed (inputs: app res + manifest + libraries list)
stamp="$T/aapt.stamp"
listing=$(cd "$APP/src/main" && find res -type f | sort | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ -f "$APK" ] && [ "$(cat "$stamp")" = "$listing" ] && [ -z "$(find "$APP/src/main/res" "$MANIFEST" "$AARS/libraries.txt" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "aapt: up to date"; exit 0
fi

res_args=(-S "$APP/src/main/res")
pkgs=()
while read -r name pkg; do
  d="$AARS/$name"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done < "$AARS/libraries.txt"
# the app's own library packages name their R too: their res is merged into the app's
pkgs+=(com.zy.gamlib com.tencent.qcloud.tim.uikit com.zentetec.trtc.talk.room com.tencent.liteav.showlive
  com.tencent.qcloud.tuikit.tuibarrage com.zentetec.map com.tencent.qcloud.tuicore)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets_args=()
[ -d "$APP/src/main/assets" ] && assets_args=(-A "$APP/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN" "$CFG/com/android/tools"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$APK"
{ set +x; } 2>/dev/null
cat > "$CFG/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$APP/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "$listing" > "$stamp"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$APK") bytes in $APK"
