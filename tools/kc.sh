#!/bin/bash
# Quick Kotlin check outside Maven: tools/kc.sh <out-dir> <sources...>
# compiles the given Kotlin sources (Java files given are read for their symbols) against
# target/classes and the build's class path. Run `mvn compile` once first.
set -e
cd "$(dirname "$0")/.."
R=~/.m2/repository; K=1.9.24
OUT=$1; shift
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/cp.txt >/dev/null
CP="target/classes:$(cat target/cp.txt)"
java -Xmx6g -cp "$R/org/jetbrains/kotlin/kotlin-compiler/$K/kotlin-compiler-$K.jar:$R/org/jetbrains/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar:$R/org/jetbrains/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$R/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/org/jetbrains/annotations/13.0/annotations-13.0.jar" \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -Xjvm-default=all-compatibility \
  -cp "$CP" -d "$OUT" "$@"
