#!/bin/bash
# Run by the pom before compile: unpacks each AAR that Maven copied to target/aars, puts its
# classes.jar into target/classes (Maven puts no AAR on a class path), and runs Debian's aapt on
# the app's and the libraries' resources to make every R class and the resource APK that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
aars=target/aars
mkdir -p target/classes target/generated-sources/r
for aar in $aars/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "../../$d/classes.jar" || [ $? = 11 ])  # 11: an empty jar
done
res=''; pkgs=''
for d in $aars/*/; do
  # Firebase, Play services and AndroidX (the test monitor, Firebase's own support classes) are
  # needed for their classes only.
  case $d in */com.google.*|*/androidx.*) continue;; esac
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -d "$d/assets" ] && res="$res -A $d/assets"  # library assets (fonts) go into the APK too
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.ap_ --extra-packages "${pkgs#:}"
# The app's Manifest class (its custom permission) is kept in src/main/java.
rm -f target/generated-sources/r/com/app/hotelarcopalace/Manifest.java
