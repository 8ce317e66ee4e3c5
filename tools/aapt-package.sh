#!/usr/bin/env bash
# Compiles and links the app's res/ together with the res/ of every unpacked AAR
# (target/aar/<artifact>/) using Debian's aapt 1 against Debian's framework-res.apk.
# Produces: target/generated-sources/r/**/R.java (app package + one R per library package),
#           target/aapt/resources.ap_ (binary resources for Robolectric) and
#           target/aapt/AndroidManifest.xml (the manifest Robolectric reads).
# usage: aapt-package.sh <project basedir> <project build dir> [jetifier class path]
set -euo pipefail
BASE=$1
BUILD=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

JETIFIER_CP=${3:-}
unzip_to() { # <zip> <dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}
# Unpack each AAR copied by maven-dependency-plugin into its own folder. An AAR built
# against the old support library (android.support.*) is first rewritten to AndroidX
# with Jetifier (what the Android Gradle plugin does with android.enableJetifier=true).
unpack_aars() { # <dir with *.aar> <dest>
  rm -rf "$2"; mkdir -p "$2"
  local jet="$BUILD/jetified"; mkdir -p "$jet"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    local n; n=$(basename "$f" .aar)
    local d="$2/$n"
    unzip_to "$f" "$d"
    # (androidx.* and com.google.* are AndroidX already; androidx.core keeps android.support.v4 aidl names on purpose)
    case "$n" in androidx.*|com.google.*) continue;; esac
    if [ -n "$JETIFIER_CP" ] && [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -a -c 'android/support/')" -gt 0 ]; then
      echo "jetifying $n"
      java -cp "$JETIFIER_CP" "$(dirname "$0")/Jetify.java" "$f" "$jet/$n.aar"
      rm -rf "$d"; unzip_to "$jet/$n.aar" "$d"
    fi
  done
}
unpack_aars "$BUILD/aar-files/main" "$BUILD/aar"
unpack_aars "$BUILD/aar-files/test" "$BUILD/aar-test"

GEN=$BUILD/generated-sources/r
OUT=$BUILD/aapt
rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

# Library order decides which definition wins when two libraries define the same
# resource (leftmost -S wins): libraries that build on others first.
ordered_aars() {
  local first="com.google.android.material.material androidx.appcompat.appcompat"
  for a in $first; do [ -d "$BUILD/aar/$a" ] && echo "$BUILD/aar/$a"; done
  for d in "$BUILD"/aar/*/; do
    d=${d%/}; n=$(basename "$d")
    case " $first " in *" $n "*) continue;; esac
    echo "$d"
  done
}

RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=""
while read -r d; do
  [ -n "$d" ] || continue
  has_res=false
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES_ARGS+=(-S "$d/res"); has_res=true
  fi
  # one R class per library package whose code may use it (own res, or a non-empty R.txt)
  if $has_res || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
      case ":$EXTRA:" in *":$pkg:"*) ;; *) EXTRA=${EXTRA:+$EXTRA:}$pkg;; esac
    fi
  fi
done < <(ordered_aars)

# mmsl.DeviceUtility (src/main/java/mmsl) reads its own R.string.Version from the app's res
EXTRA=${EXTRA:+$EXTRA:}mmsl.DeviceUtility

cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

set -x
"$AAPT" package -f -m \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --auto-add-overlay \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
