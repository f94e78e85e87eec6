# Run by Maven: fetches libs.txt's libraries (group, version, artifacts; AARs unless .jar) into
# target/classes, then makes the R classes and resources.ap_ with aapt.
cd target && mkdir -p lib classes r || exit 1
while read g v names; do
  for n in $names; do
    a=${n%.jar}; t=aar; [ $a = $n ] || t=jar; d=lib/$a
    if [ ! -d $d ]; then
      mvn -q dependency:copy -Dartifact=$g:$a:$v:$t \
        -Dmdep.stripVersion=true -DoutputDirectory=$PWD/lib -f ../pom.xml || exit 1
      unzip -qo $d.$t -d $d && unzip -qo $d/classes.jar -d classes 2>/dev/null || unzip -qo $d.jar -d classes || exit 1
      [ -d $d/res ] && find $d/res -name '*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d'
    fi
    [ -d $d/res ] && S="$S -S $d/res"
    [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  done
done < ../libs.txt
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $S -J r -F resources.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} &&
  javac -nowarn -d classes $(find r -name R.java)
