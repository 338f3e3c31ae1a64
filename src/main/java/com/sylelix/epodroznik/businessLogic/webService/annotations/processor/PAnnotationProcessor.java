/*
 * Runs inside the Java compiler as an annotation processor. On each round it walks the top-level
 * types, picks the public ones marked WsInterface, and checks every public method they declare
 * directly, ignoring inherited ones. Any such method without WSMethod produces an ERROR
 * diagnostic, which makes the compilation fail. WsInterface has source retention, which is why
 * this check must happen at compile time.
 */
package com.sylelix.epodroznik.businessLogic.webService.annotations.processor;

import com.sylelix.epodroznik.businessLogic.webService.annotations.WSMethod;
import com.sylelix.epodroznik.businessLogic.webService.annotations.WsInterface;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

@SupportedAnnotationTypes("com.sylelix.epodroznik.businessLogic.webService.annotations.WsInterface")
@SupportedSourceVersion(SourceVersion.RELEASE_6)
public class PAnnotationProcessor extends AbstractProcessor {

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		for (Element e : roundEnv.getRootElements()) {
			// Non-public types are skipped, so their methods are never checked.
			if (e.getModifiers().contains(Modifier.PUBLIC)){				
				if( e.getAnnotation(WsInterface.class) != null ){
					for( ExecutableElement ee : ElementFilter.methodsIn( e.getEnclosedElements())){
						if(ee.getModifiers().contains(Modifier.PUBLIC)){
							// One error is reported per unannotated public method, but the message
							// is not attached to an element.
							if(ee.getAnnotation(WSMethod.class) == null ){
							processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "metoda nie ma annotacji WsMethod!");
							}
						}
					}
				}
			}
		}
		// Returning true claims WsInterface, so later processors are not offered it.
		return true;
	}
}
