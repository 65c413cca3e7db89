#!/bin/sh
# Called by Maven in generate-sources. Maven puts no AAR on a class path: unpack each AAR that it
# copied to target/aar/<scope>, put its classes on that scope's class path, then make R for the app
# and for each library package, and the resources .ap_ (with the app's assets) that Robolectric reads.
set -e
cd target
res= pkgs=
for aar in aar/*/*.aar; do
  dir=${aar%.aar}
  out=classes; case $aar in aar/test/*) out=test-classes;; esac
  rm -rf "$dir"; mkdir -p "$dir" "$out"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  [ -s "$dir/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r --extra-packages "${pkgs#:}" -F resources.ap_
