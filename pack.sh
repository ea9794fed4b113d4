#!/usr/bin/env bash
# Packs src/main/res into target/app.apk under R.java's ids; takes the tests'
# classes.jar out of the androidx.test:monitor AAR in the Maven repository $1.
set -e
cd target
jar xf "$(ls "$1"/androidx/test/monitor/*/*.aar | tail -1)" classes.jar
awk '/class [a-z]/ { t = $5 } / int / { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
  print "com.rendario.com:" t "/" n " = " $6 }' ../src/main/java/com/rendario/com/R.java > ids.txt
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  --stable-ids ids.txt -o app.apk res.zip
