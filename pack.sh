#!/usr/bin/env bash
# Packs src/main/res and two npm packages' files into target/app.apk under R.java's ids; takes the tests'
# classes.jar out of the androidx.test:monitor AAR in the Maven repository $1.
set -e
cd target
jar xf "$(ls "$1"/androidx/test/monitor/*/*.aar | tail -1)" classes.jar
awk '/class [a-z]/ { t = $5 } / int / { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
  print "com.rendario.com:" t "/" n " = " $6 }' ../src/main/java/com/rendario/com/R.java > ids.txt
mkdir -p gen/raw gen/drawable npm
cd npm
for p in @expo/vector-icons@14.0.4 @react-navigation/elements@1.3.31; do
  mkdir -p node_modules/${p%@*} && tar xzf "$(npm pack -q $p)" -C node_modules/${p%@*} --strip-components 1
done
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/* \
  node_modules/@react-navigation/elements/src/assets/back-icon{,-mask}.png; do
  name=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  case $f in *.ttf) cp $f ../gen/raw/$name.ttf ;; *) cp $f ../gen/drawable/$name.png ;; esac
done
cd ..
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 compile --dir gen -o gen.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  --stable-ids ids.txt -o app.apk res.zip gen.zip
