#!/bin/sh
# Run by maven-antrun-plugin: sh aapt.sh AAR...
# Puts every AAR's code into target/classes, compiles app + library resources with aapt,
# compiles the R classes.
set -e
rm -rf target/aar target/r
mkdir -p target/aar target/classes target/r
S= P=
for aar; do
  d=target/aar/$(basename $aar .aar)
  unzip -qo $aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes; done
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# aapt 1 rejects a format on a framework attr inside a styleable: <attr format="float" name="android:alpha"/>
find target/aar -path '*/res/values*/*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J target/r -F target/resources.ap_
javac -nowarn -encoding UTF-8 -d target/classes $(find target/r -name R.java)
