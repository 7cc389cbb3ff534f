#!/bin/bash
# Runs Debian's aapt1 over the app's resources and the unpacked libraries' ones (GUIDE.md,
# "The build"): writes R for the app and every library package into
# android/target/generated-sources/r, and the resource package android/target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
aar=target/aar
out=android/target
# Library resources, higher-level libraries first; core last.
order="material appcompat appcompat-resources exoplayer-ui exoplayer-core facebook-login
  facebook-common af-android-sdk firebase-messaging play-services-base play-services-basement
  lottie glide flexbox constraintlayout coordinatorlayout viewpager2 recyclerview
  swiperefreshlayout drawerlayout transition cardview browser fragment lifecycle-viewmodel
  lifecycle-runtime savedstate work-runtime room-runtime sqlite-framework sqlite installreferrer
  happy-dns qiniu-android-sdk ads-adservices annotation-experimental core"
res=(-S src/main/res)
for n in $order; do [ -d $aar/$n/res ] && res+=(-S $aar/$n/res); done
for d in $aar/*/; do
  n=$(basename $d)
  [ -d $d/res ] && [[ " $(echo $order) " != *" $n "* ]] && res+=(-S $d/res)
done
# R packages: each library with a non-empty R.txt (androidx.lifecycle.runtime's R is in the
# first commit), and the other R packages the code imports.
pkgs=com.transsion.push:app.ad.res:res:publication:com.tornetra.common:player:com.galviza.ad
pkgs=$pkgs:com.netease.ntespm.datacollection:com.news.publication
for d in $aar/*/; do
  [ -s $d/R.txt ] || continue
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ "$p" = androidx.lifecycle.runtime ] || pkgs=$pkgs:$p
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p $out/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" "${res[@]}" \
  --extra-packages $pkgs -J $out/generated-sources/r -F $out/resources.ap_
